/*
 * One shared, stateless INSTANCE. onApiError forwards each ApiError to a static activity method
 * and lets any exception it throws pass through.
 */
package app.floor.action;

import com.elrizo.jiacommunity.ui.floor.FloorAddActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors of a community search go to FloorAddActivity.onSearchError.
 */
public final class FloorSearchConsumer implements ErrorCallback {

    public static final FloorSearchConsumer INSTANCE = new FloorSearchConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FloorAddActivity.onSearchError(error);
    }
}
