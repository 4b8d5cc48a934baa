/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * SettingUserActivity.ignoreUserInfoError.
 */
package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingUserInfoErrorHandler implements ErrorCallback {

    public static final SettingUserInfoErrorHandler instance = new SettingUserInfoErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Gender and birth errors from the same activity go through separate handler classes and
        // methods.
        SettingUserActivity.ignoreUserInfoError(error);
    }
}
