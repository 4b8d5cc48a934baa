package app.realname;

import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyFaceActivity.FaceErrorHandler;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Counterpart of FaceUploadConsumer; the only difference is that errors reach
 * onVerifyError.
 */
public final class FaceVerifyConsumer implements ErrorCallback {

    public final FaceErrorHandler handler;

    public FaceVerifyConsumer(FaceErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onApiError(ApiError error) {
        handler.onVerifyError(error);
    }
}
