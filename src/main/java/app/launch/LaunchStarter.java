package app.launch;

import com.elrizo.jiacommunity.ui.launch.LaunchActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class LaunchStarter implements ErrorCallback {

    /**
     * Stateless, so one shared instance serves every request and no activity reference is held.
     */
    public static final LaunchStarter instance = new LaunchStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        LaunchActivity.ignoreAdListError(error);
    }
}
