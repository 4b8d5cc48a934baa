package app.login;

import com.elrizo.jiacommunity.ui.login.LoginByAccountActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class LoginAccountConsumer implements ErrorCallback {

    public final LoginByAccountActivity activity;

    /**
     * Captured when the request starts, so later edits to the input don't change what the handler
     * receives.
     */
    public final String account;

    public LoginAccountConsumer(LoginByAccountActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onApiError(ApiError error) {
        activity.onWeChatLoginError(account, error);
    }
}
