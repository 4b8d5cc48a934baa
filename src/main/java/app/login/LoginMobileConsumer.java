/*
 * ErrorCallback bound to one LoginByMobileActivity that passes each ApiError to that activity's
 * onLoginError.
 */
package app.login;

import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class LoginMobileConsumer implements ErrorCallback {

    public final LoginByMobileActivity activity;

    /**
     * A null activity is accepted here, but onApiError then fails with a NullPointerException.
     */
    public LoginMobileConsumer(LoginByMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(ApiError error) {
        activity.onLoginError(error);
    }
}
