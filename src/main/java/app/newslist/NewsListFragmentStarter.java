package app.newslist;

import com.elrizo.jiacommunity.ui.newslist.NewsListFragment;

import app.config.ApiError;
import app.config.ErrorCallback;

public final class NewsListFragmentStarter implements ErrorCallback {

    /**
     * Stateless singleton; errors go to a static fragment handler, not a fragment instance.
     */
    public static final NewsListFragmentStarter instance = new NewsListFragmentStarter();

    @Override
    public final void onApiError(ApiError error) throws Exception {
        NewsListFragment.ignoreNewsPageError(error);
    }
}
