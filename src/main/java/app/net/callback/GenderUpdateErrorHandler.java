package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class GenderUpdateErrorHandler implements ErrorCallback {

    /**
     * Stateless singleton; errors go to the static ignoreGenderError, so no activity reference is
     * kept.
     */
    public static final GenderUpdateErrorHandler instance = new GenderUpdateErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        SettingUserActivity.ignoreGenderError(error);
    }
}
