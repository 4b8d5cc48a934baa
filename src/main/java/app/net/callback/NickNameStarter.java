package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.NickNameActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class NickNameStarter implements ErrorCallback {

    public static final NickNameStarter instance = new NickNameStarter();

    /**
     * Declared throws Exception, so a failure inside onUpdateError propagates to whoever
     * invoked the callback.
     */
    @Override
    public final void onApiError(ApiError error) throws Exception {
        NickNameActivity.onUpdateError(error);
    }
}
