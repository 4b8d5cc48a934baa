/*
 * Shows a health-zone screen with a four-column grid of apps, up to two featured subject apps and
 * a paged news list. onCreate starts the app-list and first news requests, and each response is
 * handled on the main thread by showLawIndex or appendNewsPage. initView builds both adapters and
 * a scroll listener that asks for the next news page when the scroll view reaches its bottom. The
 * fields page, hasMore and loadingNews hold the paging state: the scroll listener advances it,
 * appendNewsPage and onNewsLoadError settle it, and canLoadMore reads it.
 */
package com.elrizo.jiacommunity.ui.law;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.FunctionAppListAdapter;
import com.elrizo.jiacommunity.adapter.HomeNewsAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityLawMainBinding;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.model.LawIndex;
import com.elrizo.jiacommunity.model.News;
import com.elrizo.jiacommunity.model.response.ListPageResp;
import com.elrizo.jiacommunity.ui.web.WebActivity;
import com.elrizo.jiacommunity.view.itemdecoration.GridSpacingItemDecoration;

import app.config.ApiError;
import app.law.LawNewsConsumer;
import app.law.LawAppListErrorHandler;
import app.image.ImageLoadUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 健康专区
 */

public class LawMainActivity extends BaseActivity<ActivityLawMainBinding> {

    /**
     * Grid adapter; showLawIndex replaces its items with the app list from the response.
     */
    public FunctionAppListAdapter appAdapter;

    /**
     * News gathered across all loaded pages; the whole list is handed to newsAdapter after each
     * page.
     */
    public List<News> newsList;
    public HomeNewsAdapter newsAdapter;

    /**
     * 1-based page number sent as the "page" parameter; the scroll listener raises it and
     * onNewsLoadError lowers it.
     */
    public int page = 1;
    /**
     * Set to false once the gathered news count reaches the server total; no code here sets it
     * back to true.
     */
    public boolean hasMore = true;
    // True while a news page is requested, so reaching the bottom again sends no second request.
    public boolean loadingNews;

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        // Runs through the view's message queue, so the height is changed after the current setup
        // code has finished.
        binding.ivLawTopBg.post(new Runnable() {
            @Override
            public void run() {
                // The cast holds only while the image's parent is a RelativeLayout; any other
                // parent throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivLawTopBg.getLayoutParams();
                // Height is ScreenUtils.getScreenWidth() scaled by 400/750. The multiplication comes first so integer
                // division does not truncate early; for example, 1080 gives 1080 * 400 / 750 =
                // 576.
                params.height = ScreenUtils.getScreenWidth() * 400 / 750;
                binding.ivLawTopBg.setLayoutParams(params);

            }
        });

        setupAppList();
        setupNewsList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both requests start at once and do not depend on each other, so either section may fill
        // first.
        setTitleText("健康专区");
        loadAppList();
        loadNews();
    }

    @SuppressLint("CheckResult")
    public final void loadAppList() {
        // The response body is parsed as a LawIndex; failures go to
        // LawAppListErrorHandler.instance instead of the success callback.
        RxHttp.get("universal-law/app-list")
                .asData(LawIndex.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(index -> {
                    showLawIndex(index);
                }, LawAppListErrorHandler.instance);
    }

    @SuppressLint("CheckResult")
    public final void loadNews() {
        // Asks for 20 items of the current page; failures go to a LawNewsConsumer built with this
        // activity.
        RxHttp.get("universal-law/news-list")
                .add("page", page)
                .add("pageSize", 20)
                .asDataListPageResp(News.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    appendNewsPage(resp);
                }, new LawNewsConsumer(this));
    }

    public final void setupAppList() {
        appAdapter = new FunctionAppListAdapter(R.layout.item_function_app);
        binding.rvLawMainAppList.setLayoutManager(new GridLayoutManager(this, 4));
        // Gives 4 columns with 8 dp of spacing, matching the span count of the grid layout manager
        // above.
        binding.rvLawMainAppList.addItemDecoration(new GridSpacingItemDecoration(4, SizeUtils.dp2px(8.0F), false));
        binding.rvLawMainAppList.setAdapter(appAdapter);

        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FunctionApp app = (FunctionApp) adapter.getItem(position);

                openApp(app);

            }
        });
    }

    public final void setupNewsList() {
        newsList = new ArrayList<>();
        newsAdapter = new HomeNewsAdapter(R.layout.item_home_news);
        newsAdapter.setPaddingStyle(1);
        binding.rvLawNewsList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLawNewsList.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                News news = (News) adapter.getItem(position);
                // WebActivity gets the news URL, its id as "business_id" and a fixed type_id of 1.
                Bundle bundle = new Bundle();
                bundle.putString("url", news.getUrl());
                bundle.putInt("business_id", news.getNewsId());
                bundle.putInt("type_id", 1);

                openActivityWithBundle(WebActivity.class, bundle);
            }
        });

        newsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });

        // NestedScrollView's own listener works on every API level the app runs on.
        binding.svLawMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // reached the bottom of the scroll content
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!canLoadMore()) {
                        return;
                    }
                    // The page is raised before loadNews reads it, so a bottom scroll on page 1
                    // requests page 2; the value nextPage returns is not used.
                    nextPage();
                    // Set before the request starts so later scroll events at the bottom fail
                    // canLoadMore until the response or error clears it.
                    loadingNews = true;
                    loadNews();
                }
            }
        });
    }

    /**
     * A null index hides only the app-list section; the subject section keeps its previous
     * visibility.
     */
    private void showLawIndex(LawIndex index) throws Exception {
        if (index != null) {

            List<FunctionApp> appList = index.getAppList();
            if (index.getAppList().size() > 0) {// 普通应用
                binding.llLawAppList.setVisibility(View.VISIBLE);
                appAdapter.setNewInstance(appList);
            } else {// 没有普通应用
                binding.llLawAppList.setVisibility(View.GONE);
            }

            List<FunctionApp> subList = index.getSubjectList();
            binding.llLawSubMain.setVisibility(View.VISIBLE);

            // With more than two subjects only the first two are shown; with exactly one, the
            // second slot keeps whatever the layout holds.
            if (subList.size() >= 2) {// 显示2个专题应用

                FunctionApp app1 = subList.get(0);
                binding.tvLawSub1AppName.setText(app1.getAppName());
                ImageLoadUtils.loadUrlWithIcon(this, app1.getAppIco(), R.drawable.ic_default_round, binding.ivLawSub1AppIco);

                FunctionApp app2 = subList.get(1);
                binding.tvLawSub2AppName.setText(app2.getAppName());
                ImageLoadUtils.loadUrlWithIcon(this, app2.getAppIco(), R.drawable.ic_default_round, binding.ivLawSub2AppIco);

            } else if (subList.size() == 1) {// 显示1个专题应用

                FunctionApp app1 = subList.get(0);
                binding.tvLawSub1AppName.setText(app1.getAppName());
                ImageLoadUtils.loadUrlWithIcon(this, app1.getAppIco(), R.drawable.ic_default_round, binding.ivLawSub1AppIco);

            } else {// 没有专题应用列表
                binding.llLawSubMain.setVisibility(View.GONE);
            }

        } else {
            binding.llLawAppList.setVisibility(View.GONE);
        }
    }

    private boolean canLoadMore() {
        return hasMore && !loadingNews;
    }

    private int nextPage() {
        // Post-increment: returns the old page and leaves the field one higher.
        return page++;
    }

    private void appendNewsPage(ListPageResp resp) throws Exception {
        // Cleared first so the next bottom scroll can request again, whatever happens below.
        loadingNews = false;
        newsAdapter.getLoadMoreModule().loadMoreComplete();

        // On page 1 the old items are dropped, so loading the first page again replaces the list.
        if (page == 1) {
            newsList.clear();
        }

        newsList.addAll(resp.getList());
        newsAdapter.setList(newsList);

        // For example, with a total of 45 and 20 per page, the third page brings the count to 45,
        // which stops paging and shows the load-more end state.
        if (newsList.size() >= resp.getTotal()) {
            hasMore = false;
            newsAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * On error the same loadMoreComplete() as on success runs, and hasMore is left unchanged. A
     * failed next page gives its page number back, so the next scroll asks for it again.
     */
    public void onNewsLoadError(ApiError err) {
        loadingNews = false;
        // The guard keeps page at 1 or above; a failed page 3 sets it back to 2, so the next
        // bottom scroll asks for 3 again.
        if (page > 1) {
            page--;
        }
        newsAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Errors of the app-list request are dropped.
     */
    public static void ignoreAppListError(ApiError err) throws Exception {
    }

}
