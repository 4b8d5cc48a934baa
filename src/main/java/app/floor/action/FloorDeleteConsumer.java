package app.floor.action;

import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors deleting a community go to the screen that asked, which ends its loading indicator.
 */
public final class FloorDeleteConsumer implements ErrorCallback {

    public final FloorMyActivity activity;

    public FloorDeleteConsumer(FloorMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(ApiError error) throws Exception {
        activity.onDeleteError(error);
    }
}
