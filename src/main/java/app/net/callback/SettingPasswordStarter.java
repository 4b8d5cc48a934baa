package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingPasswordActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingPasswordStarter implements ErrorCallback {

    public static final SettingPasswordStarter instance = new SettingPasswordStarter();

    /**
     * Forwards every error to the static ignoreUserInfoError; no activity instance is involved.
     */
    @Override
    public final void onApiError(ApiError error) throws Exception {
        SettingPasswordActivity.ignoreUserInfoError(error);
    }
}
