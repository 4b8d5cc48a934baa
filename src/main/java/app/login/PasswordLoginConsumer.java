/*
 * ErrorCallback bound to one LoginByAccountActivity that passes each ApiError to that activity's
 * onPasswordLoginError.
 */
package app.login;

import com.elrizo.jiacommunity.ui.login.LoginByAccountActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class PasswordLoginConsumer implements ErrorCallback {

    public final LoginByAccountActivity activity;

    /**
     * A null activity is accepted here, but onApiError then throws a NullPointerException.
     */
    public PasswordLoginConsumer(LoginByAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(ApiError error) {
        activity.onPasswordLoginError(error);
    }
}
