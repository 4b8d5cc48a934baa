package app.home.action;

import com.elrizo.jiacommunity.ui.home.MineFragment;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading the user info on the mine tab go to MineFragment.ignoreUserInfoError.
 */
public final class MineConsumer implements ErrorCallback {

    public static final MineConsumer INSTANCE = new MineConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        MineFragment.ignoreUserInfoError(error);
    }
}
