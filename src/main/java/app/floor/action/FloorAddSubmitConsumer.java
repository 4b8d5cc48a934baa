/*
 * A single shared, stateless INSTANCE. onApiError passes each ApiError to a static activity
 * method, and exceptions from that method reach the caller unchanged.
 */
package app.floor.action;

import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors saving the chosen community go to FloorAddActivity.onSaveError.
 */
public final class FloorAddSubmitConsumer implements ErrorCallback {

    public static final FloorAddSubmitConsumer INSTANCE = new FloorAddSubmitConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FloorAddActivity.onSaveError(error);
    }
}
