package app.realname;

import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyFaceActivity.FaceErrorHandler;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Sends errors to onUploadError; RealNameFaceSecondConsumer wraps the same handler type but
 * calls onVerifyError.
 */
public final class RealNameFaceFirstConsumer implements ErrorCallback {

    public final FaceErrorHandler handler;

    public RealNameFaceFirstConsumer(FaceErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onApiError(ApiError error) {
        handler.onUploadError(error);
    }
}
