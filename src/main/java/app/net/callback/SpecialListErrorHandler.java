/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * SettingActivity.onSpecialLoadError.
 */
package app.net.callback;

import com.elrizo.jiacommunity.ui.setting.SettingActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class SpecialListErrorHandler implements ErrorCallback {

    public static final SpecialListErrorHandler instance = new SpecialListErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Exceptions from onSpecialLoadError propagate to the invoker of this callback.
        SettingActivity.onSpecialLoadError(error);
    }
}
