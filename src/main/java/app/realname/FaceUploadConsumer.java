package app.realname;

import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyFaceActivity.FaceErrorHandler;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Sends errors to onUploadError; FaceVerifyConsumer wraps the same handler type but
 * calls onVerifyError.
 */
public final class FaceUploadConsumer implements ErrorCallback {

    public final FaceErrorHandler handler;

    public FaceUploadConsumer(FaceErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onApiError(ApiError error) {
        handler.onUploadError(error);
    }
}
