package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingUserSaveStarter implements ErrorCallback {

    public static final SettingUserSaveStarter instance = new SettingUserSaveStarter();

    /**
     * Routes to showBirthError; the load, upload and refresh callbacks use their own methods.
     */
    @Override
    public final void onApiError(ApiError error) throws Exception {
        SettingUserActivity.showBirthError(error);
    }
}
