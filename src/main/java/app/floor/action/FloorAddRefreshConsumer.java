package app.floor.action;

import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors of a community search go to FloorAddActivity.onSearchError.
 */
public final class FloorAddRefreshConsumer implements ErrorCallback {

    public static final FloorAddRefreshConsumer INSTANCE = new FloorAddRefreshConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FloorAddActivity.onSearchError(error);
    }
}
