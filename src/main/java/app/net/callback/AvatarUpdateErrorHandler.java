/*
 * Sends failed avatar-update requests to SettingUserActivity's static ignoreAvatarError through
 * one shared callback object that carries no state.
 */
package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingUserActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class AvatarUpdateErrorHandler implements ErrorCallback {

    /**
     * Has no fields, so every request can reuse this instance and no screen stays referenced.
     */
    public static final AvatarUpdateErrorHandler instance = new AvatarUpdateErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // This is SettingUserActivity's own ignoreAvatarError, separate from showUploadError on
        // AvatarImageCallback.
        SettingUserActivity.ignoreAvatarError(error);
    }
}
