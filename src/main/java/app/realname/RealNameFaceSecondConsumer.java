package app.realname;

import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyFaceActivity.FaceErrorHandler;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Counterpart of RealNameFaceFirstConsumer; the only difference is that errors reach
 * onVerifyError.
 */
public final class RealNameFaceSecondConsumer implements ErrorCallback {

    public final FaceErrorHandler handler;

    public RealNameFaceSecondConsumer(FaceErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onApiError(ApiError error) {
        handler.onVerifyError(error);
    }
}
