/*
 * Lists the news of one type in pages of 20 from news/list. page is the state that the three entry
 * points share: the first load and a pull to refresh set it to 1, load more raises it by one, and
 * showNewsPage reads it to decide between replacing and appending. The type id comes only from the
 * arguments that newInstance sets, so the fragment has to be made through newInstance.
 */
package com.elrizo.jiacommunity.ui.newslist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.HomeNewsAdapter;
import com.elrizo.jiacommunity.base.BaseFragment;
import com.elrizo.jiacommunity.databinding.FragmentNewsListBinding;
import com.elrizo.jiacommunity.model.News;
import com.elrizo.jiacommunity.model.response.ListPageResp;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import app.config.ApiError;
import app.newslist.NewsPageErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * The news of one type, 20 a page, with pull to refresh and load more.
 */
public class NewsListFragment extends BaseFragment<FragmentNewsListBinding> {
    /**
     * Page to request next; starts at 1, so the first load replaces the empty list.
     */
    public int page = 1;
    public int newsTypeId;
    public List<News> newsList;
    public HomeNewsAdapter adapter;

    public static NewsListFragment newInstance(int newsTypeId) {
        Bundle args = new Bundle();
        args.putInt("NEWS_TYPE_ID", newsTypeId);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        newsTypeId = getArguments().getInt("NEWS_TYPE_ID");
        newsList = new ArrayList<>();
        adapter = new HomeNewsAdapter(R.layout.item_home_news);
        adapter.setPaddingStyle(2);
        binding.rvCollectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvCollectionList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                News news = (News) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("url", news.getUrl());
                bundle.putInt("business_id", news.getNewsId());
                // type_id 1 marks business_id as a news id; NoticeListActivity sends 2 for
                // notices.
                bundle.putInt("type_id", 1);
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
        binding.refreshLayoutCollectionList.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadNews();
        });
        binding.refreshLayoutCollectionList.setOnLoadMoreListener(refreshLayout -> {
            // Raised before loadNews reads it, so the request asks for the page after the last one
            // shown.
            page++;
            loadNews();
        });
        loadNews();
    }

    @SuppressLint("CheckResult")
    public final void loadNews() {
        // The numbers are sent as strings; the reply is read as a ListPageResp whose list and
        // total reach showNewsPage on the main thread.
        RxHttp.get("news/list")
                .add("page", "" + page)
                .add("pageSize", "20")
                .add("typeId", "" + newsTypeId)
                .asDataListPageResp(News.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNewsPage, NewsPageErrorHandler.instance);
    }

    private void showNewsPage(ListPageResp<News> resp) throws Exception {
        // Both spinners are stopped, whichever gesture started the load.
        binding.refreshLayoutCollectionList.finishRefresh();
        binding.refreshLayoutCollectionList.finishLoadMore();
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            newsList.clear();
        }
        newsList.addAll(resp.getList());
        // setList gets the same growing list each time. With a total of 45, page 1 leaves 20 < 45
        // and page 2 leaves 40 < 45, so load more stays on; page 3 brings 45, which is not below
        // 45, so it turns off.
        adapter.setList(newsList);
        // Loading more stops once all of the server's total are held.
        binding.refreshLayoutCollectionList.setEnableLoadMore(newsList.size() < resp.getTotal());
    }

    // Request errors are ignored here.
    public static void ignoreNewsPageError(ApiError error) throws Exception {
    }
}
