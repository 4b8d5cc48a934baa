package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity.AvatarImageCallback;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingUserNestedStarter implements ErrorCallback {

    public static final SettingUserNestedStarter instance = new SettingUserNestedStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Targets the static method on the nested AvatarImageCallback, not SettingUserActivity's
        // own ignoreUploadError.
        AvatarImageCallback.ignoreUploadError(error);
    }
}
