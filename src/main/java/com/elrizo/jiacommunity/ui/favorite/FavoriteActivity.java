/*
 * Shows the user's favorites as four tabbed pages, each a fragment that loads its own list.
 * setupViewPager builds the pages, their titles and the adapter, then binds the tab strip to the
 * pager. A fragment whose list comes back empty calls removeTab with its own title, and once no
 * page is left the tab strip is hidden and the empty layout is shown.
 */
package com.elrizo.jiacommunity.ui.favorite;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrizo.jiacommunity.adapter.ViewPagerFragmentAdapter;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityFavoriteListBinding;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<ActivityFavoriteListBinding> {
    /**
     * Set only in setupViewPager, and removeTab dereferences it, so removeTab must not run before
     * the pager is built.
     */
    public ViewPagerFragmentAdapter pagerAdapter;


    @Override
    public void initView() {
        binding.layoutEmpty.llViewFavoriteEmpty.setVisibility(View.GONE);
        binding.tabLayoutFavoriteList.setVisibility(View.GONE);
        setupViewPager();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public final void setupViewPager() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("资讯");
        fragments.add(FavoriteNewsListFragment.newInstance());
        titles.add("公告");
        fragments.add(FavoriteNoticeListFragment.newInstance());
        titles.add("商品");
        fragments.add(FavoriteGoodsFragment.newInstance());
        titles.add("店铺");
        fragments.add(FavoriteShopFragment.newInstance());
        binding.tabLayoutFavoriteList.setVisibility(View.VISIBLE);
        pagerAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        // With four pages and a limit of four, every page lies within the limit, so all fragments
        // are built at once and each sends its first request, letting empty ones drop their tabs
        // before the user visits them.
        binding.vpFavoriteList.setOffscreenPageLimit(titles.size());
        binding.vpFavoriteList.setAdapter(pagerAdapter);
        binding.tabLayoutFavoriteList.setViewPager(binding.vpFavoriteList);
    }

    /**
     * The title must equal one added in setupViewPager; after the adapter drops that page, the tab
     * strip is told to redraw, and the empty layout appears only when the count reaches zero.
     */
    public void removeTab(String title) {
        pagerAdapter.removeFragmentByTitle(title);
        binding.tabLayoutFavoriteList.notifyDataSetChanged();
        if (pagerAdapter.getCount() == 0) {
            binding.tabLayoutFavoriteList.setVisibility(View.GONE);
            binding.layoutEmpty.llViewFavoriteEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("我的收藏");
    }
}
