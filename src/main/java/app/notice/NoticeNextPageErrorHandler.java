package app.notice;

import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Same shape as NoticeFirstPageErrorHandler but delivers to ignoreNextPageError; keep the two
 * callbacks distinct.
 */
public final class NoticeNextPageErrorHandler implements ErrorCallback {

    public static final NoticeNextPageErrorHandler instance = new NoticeNextPageErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        NoticeListActivity.ignoreNextPageError(error);
    }
}
