/*
 * Builds one clickable TextView tab per ViewPager page and keeps the tab highlight in step with
 * the pager in both directions. Clicking a tab moves the pager, and the pager's page-change
 * callbacks, registered for this view, update the tabs. One external OnPageChangeListener may be
 * set, and it receives each callback after the indicator handles it. Tabs are rebuilt from the
 * adapter only in notifyDataSetChanged, so any change to the pages needs a call to it.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvalin.service.R;
import com.torvalin.service.util.ScreenUtil;

/**
 * 可横向滚动的标签栏，每页一个标签，标题取自PagerAdapter.getPageTitle，选中的标签用主题色
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

    /** 每个标签宽度占屏幕宽度的比例 */
    public static float widthPercent = 0.25f;

    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mSelectedIndex;
    private String modeType;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Passing the same pager again is a no-op, which avoids a duplicate listener and a
        // rebuild.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Detached from the old pager so that it stops driving these tabs.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Runs after the tabs are built so the initial tab gets highlighted.
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Depends on ScreenUtil.initDisplay having run; before that the width is 0 and the tabs
        // collapse. E.g. a 1080-pixel screen gives 270-pixel tabs, four per screen width.
        int tabWidth = (int) (ScreenUtil.screenWidth * widthPercent);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager then reports onPageSelected, which highlights this tab.
                    mViewPager.setCurrentItem(index);
                }
            });
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection valid after the page count shrinks; with no pages it becomes -1 and
        // is raised to 0 below.
        if (mSelectedIndex >= count) {
            mSelectedIndex = count - 1;
        }
        setCurrentItem(Math.max(mSelectedIndex, 0));
    }

    @Override
    public void setCurrentItem(int item) {
        mSelectedIndex = item;
        // Skipping an unchanged pager position ends the loop in which onPageSelected calls back
        // into this method.
        if (mViewPager != null && mViewPager.getCurrentItem() != item) {
            mViewPager.setCurrentItem(item);
        }
        int count = mTabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) mTabLayout.getChildAt(i);
            tab.setTextColor(getResources().getColor(i == item ? R.color._jx_theme_color_bg : R.color._jx_black_333333_color));
            if (i == item) {
                // Scrolls so the selected tab is centred, e.g. a 270-pixel tab at left 810 in a
                // 1080-pixel view scrolls to 405; the scroll view clamps values past either end.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces any earlier listener; only one is kept.
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Tabs are updated before the external listener is told.
        setCurrentItem(position);
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
