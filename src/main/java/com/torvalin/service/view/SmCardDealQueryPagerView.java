/*
 * A tabbed pager that builds one query sub-page per category and binds the pages to a ViewPager
 * and a tab indicator. Data loads lazily: at build time only the opening page requests data, and
 * each page requests again whenever it is selected. Call setCategoryItems, and optionally
 * setOpenPage, before initData.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.torvalin.service.R;
import com.torvalin.service.adapter.SmkQueryPagerAdapter;
import com.torvalin.service.model.HomeCategotyItem;
import com.torvalin.service.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class SmCardDealQueryPagerView extends LinearLayout{

    private Context mContext;
    private ViewPager mViewPager;
    private TabPageIndicator mTabPageIndicator;
    private String modeType;

    private List<View> mViews = new ArrayList<View>();
    private ArrayList<HomeCategotyItem> mCategotyItems = new ArrayList<HomeCategotyItem>();
    /**
     * Matched against each category id to pick the start page. When empty, the first page opens.
     */
    private String openType;     // 打开页
    private View mTabView;

    public SmCardDealQueryPagerView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public SmCardDealQueryPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        initViews();
        bindListener();
    }

    /**
     * If openType matches no category id, no page requests data and the pager stays on index 0. If
     * several ids match, each of them requests data and the last match becomes the start page.
     */
    public void initCategory() {
        int startIndex = 0;

        if(!ListUtil.isEmpty(mCategotyItems)){
            mTabView.setVisibility(VISIBLE);
            // Clearing first keeps a repeated call from adding a second set of pages.
            mViews.clear();

            for (int i = 0; i < mCategotyItems.size(); i++) {
                HomeCategotyItem item = mCategotyItems.get(i);
                if (item == null) {
                    continue;
                }

                String title = item.getCateName();
                String type = item.getCateId();
                SmcardDealQuerySubPagerView dealQuerySubPagerView = new SmcardDealQuerySubPagerView(mContext);
                dealQuerySubPagerView.initParamsMap();
                dealQuerySubPagerView.setRequestUrl(title, type);
                if(TextUtils.isEmpty(openType)){
                    // i is the list index, so only the item at index 0 loads, and only when it is
                    // not null.
                    if(i == 0){
                        dealQuerySubPagerView.requestData();
                    }
                }else{
                    if(openType.equals(type)){
                        dealQuerySubPagerView.requestData();
                        startIndex = i;
                    }
                }

                mViews.add(dealQuerySubPagerView);
            }
        }else{
            // An empty list hides the tab bar, but the adapter below is still set, with no pages.
            mTabView.setVisibility(GONE);
        }


        // The adapter receives the same list objects, so the pages and titles it shows follow
        // whatever these fields hold.
        mViewPager.setAdapter(new SmkQueryPagerAdapter(mViews, mCategotyItems));
        mTabPageIndicator.setViewPager(mViewPager);

        // The start page is set before the listener is added, so onPageSelected does not fire for
        // it. This is why the loop above requests its data directly.
        mViewPager.setCurrentItem(startIndex);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(mCategotyItems != null && mCategotyItems.size() > position){
                    HomeCategotyItem item = mCategotyItems.get(position);
                    if (item == null) {
                        return;
                    }

                    View view = mViews.get(position);
                    if (view == null) {
                        return;
                    }

                    String title = item.getCateName();
                    String type = item.getCateId();
                    // The cast holds because the loop only ever adds SmcardDealQuerySubPagerView
                    // instances.
                    SmcardDealQuerySubPagerView dealQuerySubPagerView = (SmcardDealQuerySubPagerView) mViews.get(position);
                    // The parameters are reset and the data requested again on every selection, so
                    // a page reloads each time it is shown rather than reusing what it already
                    // has.
                    dealQuerySubPagerView.initParamsMap();
                    dealQuerySubPagerView.setRequestUrl(title, type);
                    dealQuerySubPagerView.requestData();
                }

                // Keeps the tab highlight matched to pages changed by swiping.
                mTabPageIndicator.setCurrentItem(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    public void initData() {
        //初始化分类
        initCategory();
        // Called after setViewPager so that the indicator redraws its tabs for the new adapter.
        mTabPageIndicator.notifyDataSetChanged();
    }

    public void initViews() {
        inflate(mContext, R.layout._jx_torvalin_deal_query_pagerview, this);

        mTabView = findViewById(R.id.home_title_layout);
        mViewPager = findViewById(R.id.home_viewpager);
        // This is a static field, so it changes the width for every TabPageIndicator, not just
        // this one.
        TabPageIndicator.widthPercent = 0.4f;
        mTabPageIndicator = findViewById(R.id.home_title_indicator);
    }

    public void bindListener() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Once the listener is set, moving to a different page fires onPageSelected, which reloads
     * that page.
     */
    public void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
        mTabPageIndicator.setCurrentItem(index);
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
        mTabPageIndicator.setModeType(modeType);
    }

    /**
     * Takes effect only on the next initData call.
     */
    public void setOpenPage(String openType) {
        this.openType = openType;
    }

    /**
     * Copies into the existing list rather than replacing it. The pages do not change until
     * initData runs.
     */
    public void setCategoryItems(ArrayList<HomeCategotyItem> items) {
        mCategotyItems.clear();
        mCategotyItems.addAll(items);
    }

}
