package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SettingUserUploadStarter implements ErrorCallback {

    public static final SettingUserUploadStarter instance = new SettingUserUploadStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // This is SettingUserActivity's own ignoreAvatarError, separate from showUploadError on
        // AvatarImageCallback.
        SettingUserActivity.ignoreAvatarError(error);
    }
}
