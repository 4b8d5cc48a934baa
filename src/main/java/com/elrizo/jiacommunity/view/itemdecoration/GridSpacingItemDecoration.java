/*
 * Gives each cell of a grid RecyclerView spacing, taking one item per span, so position modulo
 * spanCount is its column; includeEdge adds spacing at the outer edges too.
 */
package com.elrizo.jiacommunity.view.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    public int spanCount;//列数
    public int spacing;//间距
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取当前item在整个RecyclerView中的位置
        int position = parent.getChildAdapterPosition(view);

        int column = position % spanCount;//这一项在第几列

        if (includeEdge) {
            //当includeEdge为true时,这样做是将等分的间距尺寸分配到每一item上
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge 如果position < spanCount成立，说明这个item在首行。
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            //一：当includeEdge为false时，我们使用column值就对item进行设置，
            //二：这里只设置四周中的left、right和top情况。
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {//如果position < spanCount成立，说明这个item在首行。
                outRect.top = spacing; // item top
            }
        }
    }
}
