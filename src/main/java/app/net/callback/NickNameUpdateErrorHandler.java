package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.NickNameActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class NickNameUpdateErrorHandler implements ErrorCallback {

    public static final NickNameUpdateErrorHandler instance = new NickNameUpdateErrorHandler();

    /**
     * Declared throws Exception, so a failure inside onUpdateError propagates to whoever
     * invoked the callback.
     */
    @Override
    public final void onApiError(ApiError error) throws Exception {
        NickNameActivity.onUpdateError(error);
    }
}
