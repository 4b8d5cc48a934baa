/*
 * One shared, stateless INSTANCE serves every request. onApiError hands each ApiError to a static
 * list-fragment method and lets any exception it throws pass through.
 */
package app.favorite.action;

import com.elrizo.jiacommunity.ui.favorite.FavoriteNewsListFragment;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading favourite news go to FavoriteNewsListFragment.onRequestError.
 */
public final class FavoriteNewsConsumer implements ErrorCallback {

    public static final FavoriteNewsConsumer INSTANCE = new FavoriteNewsConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FavoriteNewsListFragment.onRequestError(error);
    }
}
