/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * LawMainActivity.ignoreAppListError.
 */
package app.law;

import com.elrizo.jiacommunity.ui.law.LawMainActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class LawAppListErrorHandler implements ErrorCallback  {

    public static final LawAppListErrorHandler instance = new LawAppListErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // onApiError is declared throws Exception, so exceptions from this call propagate to the
        // caller.
        LawMainActivity.ignoreAppListError(error);
    }
}
