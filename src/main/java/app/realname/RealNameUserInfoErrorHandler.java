/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * RealNameVerifyActivity.ignoreUserInfoError.
 */
package app.realname;

import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class RealNameUserInfoErrorHandler implements ErrorCallback {

    public static final RealNameUserInfoErrorHandler instance = new RealNameUserInfoErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // No activity instance is referenced, so this shared singleton keeps no screen in memory.
        RealNameVerifyActivity.ignoreUserInfoError(error);
    }
}
