/*
 * Passes failed avatar-upload requests to AvatarImageCallback's static showUploadError through one
 * shared, fieldless callback.
 */
package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.AvatarImageCallback;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class AvatarUploadErrorHandler implements ErrorCallback {

    /**
     * Holds nothing per request, so all callers share this single instance.
     */
    public static final AvatarUploadErrorHandler instance = new AvatarUploadErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Targets the static method on AvatarImageCallback, not SettingUserActivity's
        // own ignoreAvatarError.
        AvatarImageCallback.showUploadError(error);
    }
}
