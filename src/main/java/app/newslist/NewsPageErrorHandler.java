/*
 * Stateless ErrorCallback singleton that passes each ApiError to the static
 * NewsListFragment.ignoreNewsPageError.
 */
package app.newslist;

import com.elrizo.jiacommunity.ui.newslist.NewsListFragment;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class NewsPageErrorHandler implements ErrorCallback {

    public static final NewsPageErrorHandler instance = new NewsPageErrorHandler();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        // This targets the fragment class, while NewsTypesErrorHandler targets NewsListActivity.
        NewsListFragment.ignoreNewsPageError(error);
    }
}
