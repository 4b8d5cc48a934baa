package com.torvalin.service.view;

import androidx.viewpager.widget.ViewPager;

/**
 * 此类封装了哪些指示器可以显示页面的接口。此接口
 * 可用户更改指示器上当前选中页的位置。
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * 绑定指示器到ViewPager
     * @param view ViewPager
     */
    void setViewPager(ViewPager view);

    /**
     * 绑定指示器到ViewPager
     * @param view ViewPager
     * @param initialPosition 指示器初始化位置
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * 设置ViewPager的currentItem属性
     * @param item 需要设置为当前位置的下标
     */
    void setCurrentItem(int item);

    /**
     * 设置OnPageChangeListener的监听事件
     * @param listener Listener to be called when the page changes
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * 设置数据变化监听
     */
    void notifyDataSetChanged();
}
