/*
 * Builds one tab per news type. In the normal mode it fetches the types from news/type-list and
 * turns each into a tab title and a NewsListFragment for that type id. In one-list mode it skips
 * the request, hides the tab strip and shows a single fragment for the given id. Both paths end in
 * setupViewPager.
 */
package com.elrizo.jiacommunity.ui.newslist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elrizo.jiacommunity.adapter.ViewPagerFragmentAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityNewsListBinding;
import com.elrizo.jiacommunity.model.NewsType;

import app.config.ApiError;
import app.newslist.NewsTypesErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 资讯列表. Shows one tab per news type from the server. With "one_list_mode" only the list of
 * "NEWS_TYPE_ID" is shown, without the tab strip.
 */
public class NewsListActivity extends BaseActivity<ActivityNewsListBinding> {
    public boolean oneListMode;
    public int newsTypeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing keys read as false and 0, so without these extras the screen fetches all types.
        oneListMode = savedInstanceState.getBoolean("one_list_mode");
        newsTypeId = savedInstanceState.getInt("NEWS_TYPE_ID");
    }

    @Override
    public void initView() {
        setTitleText("资讯");
        if (oneListMode) {
            binding.tabLayoutNewList.setVisibility(View.GONE);
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            titles.add("资讯");
            fragments.add(NewsListFragment.newInstance(newsTypeId));
            setupViewPager(titles, fragments);
        } else {
            loadNewsTypes();
        }
    }

    @SuppressLint("CheckResult")
    public final void loadNewsTypes() {
        // Results are moved to the main thread because showNewsTypes builds the pager; failures go
        // to NewsTypesErrorHandler instead of showNewsTypes.
        RxHttp.get("news/type-list")
                .asDataList(NewsType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNewsTypes, NewsTypesErrorHandler.instance);
    }

    private void showNewsTypes(List<NewsType> types) throws Exception {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in the same order, so index i of each list describes the
        // same tab; an empty type list gives a pager with no tabs.
        for (NewsType type : types) {
            titles.add(type.getTypeName());
            fragments.add(NewsListFragment.newInstance(type.getTypeId()));
        }
        setupViewPager(titles, fragments);
    }

    public final void setupViewPager(List<String> titles, List<Fragment> fragments) {
        binding.vpNewsList.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        binding.tabLayoutNewList.setViewPager(binding.vpNewsList);
    }

    // Request errors are ignored; the tabs stay empty.
    public static void ignoreNewsTypesError(ApiError error) throws Exception {
    }
}
