package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.AvatarImageCallback;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingUserNestedStarter implements ErrorCallback {

    public static final SettingUserNestedStarter instance = new SettingUserNestedStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Targets the static method on AvatarImageCallback, not SettingUserActivity's
        // own ignoreAvatarError.
        AvatarImageCallback.showUploadError(error);
    }
}
