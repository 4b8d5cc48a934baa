package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingUserRefreshStarter implements ErrorCallback {

    /**
     * Stateless singleton; errors go to the static ignoreGenderError, so no activity reference is
     * kept.
     */
    public static final SettingUserRefreshStarter instance = new SettingUserRefreshStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        SettingUserActivity.ignoreGenderError(error);
    }
}
