package app.http.error;

import com.elrizo.jiacommunity.ui.mycredits.MyCreditsActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading my credits go to MyCreditsActivity.ignorePointsError, which ignores them.
 */
public final class AppErrorStarter implements ErrorCallback {

    public static final AppErrorStarter IGNORE_EVENT_ALL = new AppErrorStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        MyCreditsActivity.ignorePointsError(error);
    }
}
