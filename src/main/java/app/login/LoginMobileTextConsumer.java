package app.login;

import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class LoginMobileTextConsumer implements ErrorCallback {

    public final LoginByMobileActivity activity;

    /**
     * Fixed at construction, so the handler gets the number the request was made with, even if it
     * is edited later.
     */
    public final String mobile;

    public LoginMobileTextConsumer(LoginByMobileActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public final void onApiError(ApiError error) {
        activity.onWeChatLoginError(mobile, error);
    }
}
