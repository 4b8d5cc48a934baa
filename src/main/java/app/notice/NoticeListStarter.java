package app.notice;

import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Routes to ignoreFirstPageError, unlike NoticeListLoader, which sends the same error type to
 * ignoreNextPageError.
 */
public final class NoticeListStarter implements ErrorCallback {

    public static final NoticeListStarter instance = new NoticeListStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        NoticeListActivity.ignoreFirstPageError(error);
    }
}
