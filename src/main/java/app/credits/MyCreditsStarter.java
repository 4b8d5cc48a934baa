package app.credits;

import com.elrizo.jiacommunity.ui.mycredits.MyCreditsActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class MyCreditsStarter implements ErrorCallback {

    public static final MyCreditsStarter instance = new MyCreditsStarter();

    /**
     * Declares throws Exception, so anything the static handler throws reaches the caller
     * unchanged.
     */
    @Override
    public final void onApiError(ApiError error) throws Exception {
        MyCreditsActivity.ignorePointsError(error);
    }
}
