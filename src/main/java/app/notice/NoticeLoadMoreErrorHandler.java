package app.notice;

import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Same shape as NoticeRefreshErrorHandler but delivers to ignoreNextPageError; keep the two callbacks distinct.
 */
public final class NoticeLoadMoreErrorHandler implements ErrorCallback {

    public static final NoticeLoadMoreErrorHandler instance = new NoticeLoadMoreErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        NoticeListActivity.ignoreNextPageError(error);
    }
}
