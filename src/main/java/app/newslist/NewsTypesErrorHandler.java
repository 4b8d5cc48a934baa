/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * NewsListActivity.ignoreNewsTypesError.
 */
package app.newslist;

import com.elrizo.jiacommunity.ui.newslist.NewsListActivity;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class NewsTypesErrorHandler implements ErrorCallback {

    public static final NewsTypesErrorHandler instance = new NewsTypesErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // Exceptions thrown by this call propagate to the caller of onApiError.
        NewsListActivity.ignoreNewsTypesError(error);
    }
}
