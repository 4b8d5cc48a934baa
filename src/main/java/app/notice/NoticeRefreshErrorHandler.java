package app.notice;

import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Routes to ignoreFirstPageError, unlike NoticeLoadMoreErrorHandler, which sends the same error type to
 * ignoreNextPageError.
 */
public final class NoticeRefreshErrorHandler implements ErrorCallback {

    public static final NoticeRefreshErrorHandler instance = new NoticeRefreshErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        NoticeListActivity.ignoreFirstPageError(error);
    }
}
