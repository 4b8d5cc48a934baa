package app.notice;

import com.elrizo.jiacommunity.ui.noticelist.NoticeListActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

/**
 * Same shape as NoticeListStarter but delivers to ignoreNextPageError; keep the two callbacks distinct.
 */
public final class NoticeListLoader implements ErrorCallback {

    public static final NoticeListLoader instance = new NoticeListLoader();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        NoticeListActivity.ignoreNextPageError(error);
    }
}
