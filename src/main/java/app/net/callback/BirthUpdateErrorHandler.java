package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class BirthUpdateErrorHandler implements ErrorCallback {

    public static final BirthUpdateErrorHandler instance = new BirthUpdateErrorHandler();

    /**
     * Routes to showBirthError; the user info, avatar and gender callbacks use their own methods.
     */
    @Override
    public final void onApiError(ApiError error) throws Exception {
        SettingUserActivity.showBirthError(error);
    }
}
