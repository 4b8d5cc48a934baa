package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingPasswordActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingPasswordUserInfoErrorHandler implements ErrorCallback {

    public static final SettingPasswordUserInfoErrorHandler instance = new SettingPasswordUserInfoErrorHandler();

    /**
     * Forwards every error to the static ignoreUserInfoError; no activity instance is involved.
     */
    @Override
    public final void onApiError(ApiError error) throws Exception {
        SettingPasswordActivity.ignoreUserInfoError(error);
    }
}
