/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * LaunchActivity.ignoreAdListError.
 */
package app.launch;

import com.elrizo.jiacommunity.ui.launch.LaunchActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class LaunchAdErrorHandler implements ErrorCallback {

    public static final LaunchAdErrorHandler instance = new LaunchAdErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // The target is static and needs no activity instance, so one shared instance is enough.
        LaunchActivity.ignoreAdListError(error);
    }
}
