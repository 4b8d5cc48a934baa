/*
 * A ViewPager that lets a nested ViewPager keep horizontal drags while it has pages left in that
 * direction, so the outer pager moves only once the inner one is at its first or last page.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class OuterViewPager extends ViewPager {

    public OuterViewPager(Context context) {
        super(context);
    }

    public OuterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x,
                                int y) {
        // 拦截View Pager 左右滑动
        if (v != this && v instanceof ViewPager) {
            ViewPager item = ((ViewPager) v);
            int currentItem = item.getCurrentItem();
            // A null adapter always counts as scrollable. With 3 pages at index 2 and dx of -5,
            // the inner pager reports that it cannot scroll, so the outer pager pages.
            return (item.getAdapter() == null)
                    || (!(currentItem == item.getAdapter().getCount() - 1 && dx < 0) && !(currentItem == 0 && dx > 0));
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

}
