package app.login;

import com.elrizo.jiacommunity.ui.login.LoginByAccountActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class AccountWeChatLoginConsumer implements ErrorCallback {

    public final LoginByAccountActivity activity;

    /**
     * Captured when the request starts, so the handler receives the WeChat id the request was made
     * with.
     */
    public final String unionId;

    public AccountWeChatLoginConsumer(LoginByAccountActivity activity, String unionId) {
        this.activity = activity;
        this.unionId = unionId;
    }

    @Override
    public final void onApiError(ApiError error) {
        activity.onWeChatLoginError(unionId, error);
    }
}
