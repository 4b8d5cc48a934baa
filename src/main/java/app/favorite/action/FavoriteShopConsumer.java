/*
 * A single stateless INSTANCE that can be reused across requests. onApiError forwards each
 * ApiError to a static fragment method, and anything that method throws propagates.
 */
package app.favorite.action;

import com.elrizo.jiacommunity.ui.favorite.FavoriteShopFragment;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading favourite shops go to FavoriteShopFragment.onRequestError.
 */
public final class FavoriteShopConsumer implements ErrorCallback {

    public static final FavoriteShopConsumer INSTANCE = new FavoriteShopConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FavoriteShopFragment.onRequestError(error);
    }
}
