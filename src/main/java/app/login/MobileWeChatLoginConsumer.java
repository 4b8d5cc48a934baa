package app.login;

import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class MobileWeChatLoginConsumer implements ErrorCallback {

    public final LoginByMobileActivity activity;

    /**
     * Fixed at construction, so the handler gets the WeChat openId the request was made with.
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
