/*
 * Runs the home search screen. A keyword submitted with the keyboard's search action is saved to a
 * most-recent-first history of at most ten entries in SPUtils, then sent to
 * "glb/search/all-search". The response is stored in searchAll and shown as an app section and a
 * news section, each capped at three rows with a total-count label. Tapping a label switches to
 * the full list of that kind, using the isAllApp and isAllNews flags. History entries appear as
 * chips in a flow layout, and tapping one fills the input. Any edit hides the results, and
 * clearing the text brings the history back.
 */
package com.elrizo.jiacommunity.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.adapter.SearchAppAdapter;
import com.elrizo.jiacommunity.adapter.SearchNewsAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityHomeSearchBinding;
import app.config.ApiError;
import app.config.ErrorCallback;
import com.elrizo.jiacommunity.model.FunctionApp;
import com.elrizo.jiacommunity.model.News;
import com.elrizo.jiacommunity.model.SearchAll;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity<ActivityHomeSearchBinding> {

    public SearchAppAdapter appAdapter;
    public SearchNewsAdapter newsAdapter;
    // 历史搜索列表
    public List<String> historyList;
    // 搜索结果
    public SearchAll searchAll;
    // 全部APP展示
    public boolean isAllApp;
    // 全部资讯展示
    public boolean isAllNews;
    // 进行中的搜索请求
    private Disposable searchDisposable;

    @Override
    public void initView() {
        // The activity is the click listener for all five views, and onClick tells them apart by
        // view id.
        binding.tvHomeSearchCancel.setOnClickListener(HomeSearchActivity.this);
        binding.ivHomeSearchDelete.setOnClickListener(HomeSearchActivity.this);
        binding.tvHomeSearchAppCount.setOnClickListener(HomeSearchActivity.this);
        binding.tvHomeSearchNewsCount.setOnClickListener(HomeSearchActivity.this);
        binding.ivHomeSearchClear.setOnClickListener(HomeSearchActivity.this);
        binding.etHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // On empty text, loadSearchHistory decides whether the history panel shows. On any
                // non-empty edit, both history and results are hidden until the next search
                // response makes the results visible again.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivHomeSearchClear.setVisibility(View.GONE);
                    loadSearchHistory();
                    binding.llHomeSearchResult.setVisibility(View.GONE);
                } else {
                    binding.ivHomeSearchClear.setVisibility(View.VISIBLE);
                    binding.llHomeSearch.setVisibility(View.GONE);
                    binding.llHomeSearchResult.setVisibility(View.GONE);
                }
            }
        });
        binding.etHomeSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, and returning true consumes it. Other
                // actions return false, so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Starts empty so performSearch always has a list to update. loadSearchHistory replaces it
        // with the stored list when one exists.
        historyList = new ArrayList<>();
        loadSearchHistory();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.grey_light).init();
        initAppList();
        initNewsList();
    }

    public final void initAppList() {
        appAdapter = new SearchAppAdapter(R.layout.item_home_search_app);
        binding.rvHomeSearchApp.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHomeSearchApp.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter is wildcard-typed here, so the item is cast back to the FunctionApp
                // type that SearchAppAdapter holds.
                FunctionApp app = (FunctionApp) adapter.getItem(position);
                openApp(app);
            }
        });
    }

    public final void initNewsList() {
        newsAdapter = new SearchNewsAdapter(R.layout.item_home_search_news);
        binding.rvHomeSearchNews.setLayoutManager(new LinearLayoutManager(this));
        binding.rvHomeSearchNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                News news = (News) adapter.getItem(position);
                // WebActivity receives the article url, the news id as "business_id" and a fixed
                // "type_id" of 1.
                Bundle bundle = new Bundle();
                bundle.putString("url", news.getUrl());
                bundle.putInt("business_id", news.getNewsId());
                bundle.putInt("type_id", 1);
                openActivityWithBundle(WebActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_home_search_cancel:
                finish();
                break;
            case R.id.iv_home_search_delete:
                // Clears both the stored key and the in-memory list, so the next loadSearchHistory
                // finds an empty string and hides the history panel.
                SPUtils.getInstance().remove("home_search_history");
                historyList.clear();
                loadSearchHistory();
                break;
            case R.id.iv_home_search_clear:
                // This goes through the TextWatcher's empty branch, which hides the results and
                // reloads the history.
                binding.etHomeSearch.setText("");
                break;
            case R.id.tv_home_search_app_count:
                // The two flags are set as exclusive opposites, because showAllResults checks
                // isAllApp first and only then isAllNews.
                isAllApp = true;
                isAllNews = false;
                showAllResults();
                break;
            case R.id.tv_home_search_news_count:
                isAllApp = false;
                isAllNews = true;
                showAllResults();
                break;
        }
    }

    /**
     * 加载搜索历史记录
     */
    public final void loadSearchHistory() {
        // SPUtils returns an empty string for a missing key, which takes the hide branch below.
        String searchHistoryStr = SPUtils.getInstance().getString("home_search_history");
        if (TextUtils.isEmpty(searchHistoryStr)) {
            binding.llHomeSearch.setVisibility(View.GONE);
        } else {
            binding.llHomeSearch.setVisibility(View.VISIBLE);
            // Old chips are removed first, because this method runs on every emptied input and
            // would otherwise add duplicates.
            binding.flowLayoutHomeHistorySearch.removeAllViews();
            // The stored JSON array replaces historyList, keeping the most-recent-first order that
            // performSearch wrote.
            historyList = GsonUtils.fromJson(searchHistoryStr, GsonUtils.getListType(String.class));
            for (int i = 0; i < historyList.size(); i++) {
                String historyStr = historyList.get(i);
                TextView historyView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_history, null);
                historyView.setText(historyStr);
                // The tag carries the keyword, so fillSearchFromTag can read it from the clicked
                // view alone.
                historyView.setTag(historyStr);
                binding.flowLayoutHomeHistorySearch.addView(historyView);
                historyView.setOnClickListener(v -> fillSearchFromTag(v));
            }
            // Posted so the line count is read after the flow layout has measured the new chips.
            // The arrow appears only when the chips need more than two lines.
            binding.flowLayoutHomeHistorySearch.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.flowLayoutHomeHistorySearch.getAllViewLines() > 2) {
                        binding.ivArrowDown.setVisibility(View.VISIBLE);
                    } else {
                        binding.ivArrowDown.setVisibility(View.GONE);
                    }
                }
            });
            binding.ivArrowDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A max-lines value of Integer.MAX_VALUE means expanded: a tap collapses to
                    // two lines with the down arrow. Any other value expands, with the up arrow.
                    if (binding.flowLayoutHomeHistorySearch.getMaxLines() == Integer.MAX_VALUE) {
                        binding.flowLayoutHomeHistorySearch.setMaxLines(2);
                        binding.ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    } else {
                        binding.flowLayoutHomeHistorySearch.setMaxLines(Integer.MAX_VALUE);
                        binding.ivArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    }
                }
            });
        }
    }

    private void fillSearchFromTag(View v) {
        String keyword = (String) v.getTag();
        binding.etHomeSearch.setText(keyword);
        // The cursor is moved to the end of the filled keyword. Setting the text fires the
        // non-empty watcher branch, so the history hides, but no request starts until the search
        // action.
        binding.etHomeSearch.setSelection(keyword.length());
    }

    @SuppressLint("CheckResult")
    public final void performSearch() {
        // Resets both flags, so each new search starts in the three-row preview mode.
        isAllApp = false;
        isAllNews = false;
        String keyword = binding.etHomeSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Removing the keyword before inserting it at index 0 moves a repeat to the front instead
        // of duplicating it. For example, [a, b, c] searched with "b" becomes [b, a, c]. An 11th
        // entry is cut off by the size-10 limit.
        historyList.remove(keyword);
        historyList.add(0, keyword);
        if (historyList.size() > 10) {
            historyList = historyList.subList(0, 10);
        }
        // History is saved before the request, so a keyword is kept even if the search fails.
        SPUtils.getInstance().put("home_search_history", GsonUtils.toJson(historyList));
        // Failures go to showSearchError, which shows their message; the screen keeps its current
        // state.
        searchDisposable = RxHttp.get("glb/search/all-search")
                .add("keyword", keyword)
                .asData(SearchAll.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchAll -> {
                    // Runs on the main thread because of observeOn, so it can touch views
                    // directly.
                    showSearchResult(searchAll);
                }, (ErrorCallback) error -> showSearchError(error));
    }

    /**
     * A null response changes nothing. Otherwise the response is kept in searchAll for
     * showAllResults. Each non-empty list shows at most its first three items, and the label shows
     * the server's total count rather than the list size.
     */
    private void showSearchResult(SearchAll searchAll) throws Exception {
        if (searchAll != null) {
            this.searchAll = searchAll;
            List<FunctionApp> appList = searchAll.getAppList();
            List<News> newsList = searchAll.getNewsList();
            // The result container hides only when both lists are null or empty. One non-empty
            // list is enough to show it.
            if ((appList == null || appList.size() <= 0) && (newsList == null || newsList.size() <= 0)) {
                binding.llHomeSearchResult.setVisibility(View.GONE);
            } else {
                binding.llHomeSearchResult.setVisibility(View.VISIBLE);
            }

            if (appList != null && appList.size() > 0) {
                binding.llHomeSearchAppMain.setVisibility(View.VISIBLE);
                // The label is made visible again because showAllResults hides it in full-list
                // mode.
                binding.tvHomeSearchAppCount.setVisibility(View.VISIBLE);
                binding.tvHomeSearchAppCount.setText("全部(" + searchAll.getAppCount() + ")");
                // With 5 apps, subList(0, 3) shows the first three. With 2 apps, the list is used
                // as is.
                if (appList.size() > 3) {
                    appAdapter.setList(appList.subList(0, 3));
                } else {
                    appAdapter.setList(appList);
                }
            } else {
                binding.llHomeSearchAppMain.setVisibility(View.GONE);
            }

            if (newsList != null && newsList.size() > 0) {
                binding.llHomeSearchNewsMain.setVisibility(View.VISIBLE);
                binding.tvHomeSearchNewsCount.setVisibility(View.VISIBLE);
                binding.tvHomeSearchNewsCount.setText("全部(" + searchAll.getNewsCount() + ")");
                if (newsList.size() > 3) {
                    newsAdapter.setList(newsList.subList(0, 3));
                } else {
                    newsAdapter.setList(newsList);
                }
            } else {
                binding.llHomeSearchNewsMain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the full list from the last stored searchAll. It hides the other section and the
     * tapped count label. Neither flag set means nothing changes.
     */
    public final void showAllResults() {
        if (isAllApp) {
            binding.llHomeSearchNewsMain.setVisibility(View.GONE);
            binding.tvHomeSearchAppCount.setVisibility(View.GONE);
            appAdapter.setList(searchAll.getAppList());
        } else if (isAllNews) {
            binding.llHomeSearchAppMain.setVisibility(View.GONE);
            binding.tvHomeSearchNewsCount.setVisibility(View.GONE);
            newsAdapter.setList(searchAll.getNewsList());
        }
    }

    /**
     * Error callback for the search request; it shows the error's message.
     */
    public static void showSearchError(ApiError apiError) throws Exception {
        ToastUtils.showShort(apiError.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending search from calling showSearchResult after the activity is
        // destroyed. Only the most recent request is held in this field.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
    }
}
