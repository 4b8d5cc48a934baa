/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * MyCreditsActivity.ignorePointsError.
 */
package app.credits;

import com.elrizo.jiacommunity.ui.mycredits.MyCreditsActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class MyPointsErrorHandler implements ErrorCallback {

    public static final MyPointsErrorHandler instance = new MyPointsErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Any exception from ignorePointsError propagates to whoever invoked this callback.
        MyCreditsActivity.ignorePointsError(error);
    }
}
