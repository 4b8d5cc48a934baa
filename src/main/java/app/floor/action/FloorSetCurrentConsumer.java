package app.floor.action;

import com.elrizo.jiacommunity.ui.floor.FloorMyActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors setting the current community go to the screen that asked, which ends its loading indicator
 * and reloads the list.
 */
public final class FloorSetCurrentConsumer implements ErrorCallback {

    public final FloorMyActivity activity;

    public FloorSetCurrentConsumer(FloorMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApiError(ApiError error) throws Exception {
        activity.onSetCurrentError(error);
    }
}
