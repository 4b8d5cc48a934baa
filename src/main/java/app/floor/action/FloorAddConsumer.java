/*
 * A stateless ErrorCallback shared as INSTANCE. Each ApiError is forwarded to a static activity
 * method, and any exception from that method propagates.
 */
package app.floor.action;

import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading all communities go to FloorAddActivity.onLoadError.
 */
public final class FloorAddConsumer implements ErrorCallback {

    public static final FloorAddConsumer INSTANCE = new FloorAddConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FloorAddActivity.onLoadError(error);
    }
}
