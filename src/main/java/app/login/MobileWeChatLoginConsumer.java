package app.login;

import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class MobileWeChatLoginConsumer implements ErrorCallback {

    public final LoginByMobileActivity activity;

    /**
     * Fixed at construction, so the handler gets the openId the request was made with, even if it
     * is edited later.
     */
    public final String openId;

    public MobileWeChatLoginConsumer(LoginByMobileActivity activity, String openId) {
        this.activity = activity;
        this.openId = openId;
    }

    @Override
    public final void onApiError(ApiError error) {
        activity.onWeChatLoginError(openId, error);
    }
}
