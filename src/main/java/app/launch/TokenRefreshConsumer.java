/*
 * ErrorCallback bound to one LaunchActivity that passes each ApiError to that activity's
 * onSessionError.
 */
package app.launch;

import com.elrizo.jiacommunity.ui.launch.LaunchActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class TokenRefreshConsumer implements ErrorCallback {

    /**
     * This strong reference lasts as long as the callback object does.
     */
    public final LaunchActivity activity;

    public TokenRefreshConsumer(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(ApiError error) {
        activity.onSessionError(error);
    }
}
