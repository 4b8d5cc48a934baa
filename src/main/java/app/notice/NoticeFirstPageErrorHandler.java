package app.notice;

import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Routes to ignoreFirstPageError, unlike NoticeNextPageErrorHandler, which sends the same error
 * type to ignoreNextPageError.
 */
public final class NoticeFirstPageErrorHandler implements ErrorCallback {

    public static final NoticeFirstPageErrorHandler instance = new NoticeFirstPageErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        NoticeListActivity.ignoreFirstPageError(error);
    }
}
