/*
 * A stateless ErrorCallback exposed as one INSTANCE. Each ApiError is handed to a static activity
 * method, and whatever it throws propagates.
 */
package app.floor.action;

import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading my communities go to FloorMyActivity.onFloorListError.
 */
public final class FloorMyConsumer implements ErrorCallback {

    public static final FloorMyConsumer INSTANCE = new FloorMyConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FloorMyActivity.onFloorListError(error);
    }
}
