/*
 * A stateless ErrorCallback kept as a single INSTANCE. Each ApiError is forwarded to a static
 * fragment method, and exceptions from that method reach the caller unchanged.
 */
package app.favorite.action;

import com.elrizo.jiacommunity.ui.favorite.FavoriteNoticeListFragment;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Errors loading favourite notices go to FavoriteNoticeListFragment.onRequestError.
 */
public final class FavoriteNoticeConsumer implements ErrorCallback {

    public static final FavoriteNoticeConsumer INSTANCE = new FavoriteNoticeConsumer();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        FavoriteNoticeListFragment.onRequestError(error);
    }
}
