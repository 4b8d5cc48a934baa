/*
 * A stateless ErrorCallback shared as one INSTANCE. onApiError forwards each ApiError to a static
 * fragment method, and whatever that method throws propagates to the caller.
 */
package app.favorite.action;

import com.elrizo.jiacommunity.ui.favorite.FavoriteGoodsFragment;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading favourite goods go to FavoriteGoodsFragment.onRequestError.
 */
public final class FavoriteGoodsConsumer implements ErrorCallback {

    public static final FavoriteGoodsConsumer INSTANCE = new FavoriteGoodsConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FavoriteGoodsFragment.onRequestError(error);
    }
}
