package com.elrizo.jiacommunity.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrizo.jiacommunity.R;

import app.common.util.base.AppContext;
import app.common.util.base.DensityUtils;
import app.widget.decoration.sticky.LabelProvider;

/**
 * Reserves a header band above the first item of each labelled group and a thin divider above the
 * other items. The header of the topmost group stays pinned to the top while scrolling.
 */
public class FloorStickyDecoration extends RecyclerView.ItemDecoration {

    public LabelProvider labelProvider;
    public int headerHeight;
    public int textOffset = 10;
    public int dividerHeight;

    public Paint dividerPaint;
    public Paint headerPaint;
    public TextPaint textPaint;

    /**
     * Count of adapter items placed before the labelled data. Subtracting it turns an adapter
     * position into a data position, and leading items end up negative.
     */
    public int positionOffset;

    /**
     * Construct a sticky decoration based on the provider specified.
     *
     * @param labelProvider The provider to give header(i.e. section) labels based on position
     *                      of the items.
     */
    public FloorStickyDecoration(LabelProvider labelProvider) {
        this.labelProvider = labelProvider;
        headerHeight = DensityUtils.dpToPx(20.0F);
        textOffset = DensityUtils.dpToPx(14.0F);
        dividerHeight = DensityUtils.dpToPx(0.5f);

        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(AppContext.getContext(), R.color.grey_ee));

        headerPaint = new Paint();
        headerPaint.setColor(ContextCompat.getColor(AppContext.getContext(), R.color.grey_fa));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.spToPx(12.0F));
        textPaint.setColor(ContextCompat.getColor(AppContext.getContext(), R.color.grey_dark));
        textPaint.setTextAlign(Paint.Align.LEFT);

    }

    /**
     * Determine if the item in position is a first item(i.e. the very first cell of the
     * adapter, or the first cell of a section.
     *
     * @return true if the item is the first cell of the adapter or of a section; false otherwise.
     */
    public boolean isGroupStart(int position) {
        if (position < 0) {
            return false;
        }

        // Position 0 always counts as a group start, even when its label is null.
        if (position == 0) {
            return true;
        }

        String prev = position <= 0 ? null : getGroupLabel(position - 1);
        String label = getGroupLabel(position);

        // note: a null group label indicates the item has no section header
        if (label == null) {
            return false;
        }

        return !TextUtils.equals(prev, label);
    }

    /**
     * 判断当前adapter下标是否位于其分组的第一行。
     * decoration调用此方法进行判断。
     *
     * @param  spanCount the column count specified in the {@code GridLayoutManger}.
     * @param adapterPosition the position of an item in the result dataset from
     *                        {@link RecyclerView.Adapter}
     * @return true is such an item is considered within the first row; otherwise, false.
     */
    public boolean isInFirstRow(int adapterPosition, int spanCount) {
        if (adapterPosition < 0) {
            return false;
        }
        if (adapterPosition == 0) {
            return true;
        }

        // With spanCount 3 and a group starting at 6, positions 6, 7 and 8 form the first row.
        int start = getGroupStart(adapterPosition);
        return (adapterPosition - start) < spanCount;
    }

    /**
     * 判断当前child是否为RecyclerView中第一个可见的child。
     * decoration调用此方法进行判断。
     *
     * @param childIndex the index of the child view within the {@code RecyclerView}.
     * @param adapterPosition the position of an item in the result dataset from
     *                        {@link RecyclerView.Adapter}
     * @return true if the position is valid and the child is the first one; otherwise, false.
     */
    public boolean isFirstChild(int adapterPosition, int childIndex) {
        // onDrawOver passes the child index, so this is true only for the first
        // attached child. That is what draws the header for the group at the top of the screen.
        return adapterPosition >= 0 && (childIndex == 0);
    }

    /**
     * Determine if the item in position is the last item, i.e. the very last cell of the adapter,
     * or the last cell within its section.
     *
     * @param position the position of an item from the adapter.
     * @return {@code true} if the item is the very last one member of a section; otherwise {@code} false.
     */
    public boolean isGroupEnd(RecyclerView parent, int position) {
        if (position < 0) {
            return true;
        }

        String label = getGroupLabel(position);
        int i = 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager)lm).getSpanCount();
            // Jumps to the first cell of the next row. With spanCount 3, a group starting at 6 and
            // position 7, i is 2, so next is 9.
            i = spanCount - (position - getGroupStart(position)) % spanCount;
        }
        int next = position + i;
        String nextItem = null;
        try {
            nextItem = getGroupLabel(next);
        } catch (Exception e){
            // A label lookup that throws, such as one past the end, is treated as the same group,
            // so the item is not a group end.
            nextItem = label;
        }

        if (nextItem == null) {
            return true;
        }

        return !TextUtils.equals(label, nextItem);
    }

    /**
     * Get the string label indicating the start of a group in position groupPosition. null is returned
     * if no label provider is set.
     * It is similar with method of {@link LabelProvider#getLabel(int position)} }.
     *
     * @param groupPosition the position within the result dataset from {@link RecyclerView.Adapter}
     * @return the label of the group associated, or null if no such label exists.
     */
    public final String getGroupLabel(int groupPosition) {
        if (labelProvider != null) {
            return labelProvider.getLabel(groupPosition);
        }
        return null;
    }

    public final void drawStickyHeader(Canvas c, int withinAdapterPosition, int left, int right, int top) {
        int groupStart = getGroupStart(withinAdapterPosition);
        String label = getGroupLabel(groupStart);
        if (TextUtils.isEmpty(label)) {
            return;
        }

        // The band sits directly above top, in the space reserved by getItemOffsets.
        c.drawRect(left, top - headerHeight, right, top, headerPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // textOffset is stored back as its absolute value
        c.drawText(label,  left + (textOffset = Math.abs(textOffset)), top - (headerHeight - (fm.bottom - fm.top))/2 - fm.bottom, textPaint);
    }

    public void drawItemDivider(Canvas c, RecyclerView parent, View child, int adapterPosition, int left, int right) {
        if(dividerHeight == 0 || isInvalidPosition(adapterPosition)){
            return;
        }

        float top = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        if (lm instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            // First-row cells have a header above them instead of a divider.
            if (isInFirstRow(adapterPosition, spanCount)) {
                return;
            }
            top = child.getTop() + parent.getPaddingTop();
        } else {
            top = child.getTop();
        }

        // No divider is drawn inside the area covered by the pinned header.
        if (top < headerHeight) {
            return;
        }

        // The divider fills the dividerHeight gap reserved above the child.
        c.drawRect(left, top-dividerHeight, right, top, dividerPaint);

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // view is a RecyclerView child at childAdapterPosition(dataset position).
        int adapterPosition = parent.getChildAdapterPosition(view);
        int position = toDataPosition(adapterPosition);
        boolean isGrid = false;
        int spanCount = 0;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            isGrid = true;
        }

        // In a grid, every cell in a group's first row gets the header height, so the whole row
        // lines up below the band.
        if(isGrid){
            if(isInvalidPosition(position)) return;
            if (isInFirstRow(position, spanCount)) {
                outRect.top = headerHeight;
            } else {
                outRect.top =  dividerHeight;
            }
        }else{
            // Negative positions, such as leading adapter items or a detached view, get no offset.
            if(isInvalidPosition(position)) return;

            if(isGroupStart(position)){
                outRect.top = headerHeight;
            } else {
                outRect.top = dividerHeight;
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
                           @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // called to draw any item decorations after the RecyclerView widget has drawn all of its children,
        // including any added by {@link ItemAnimator}.
        super.onDrawOver(c, parent, state);

        int count = state.getItemCount();
        int childCount = parent.getChildCount();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int withinAdapterPosition = parent.getChildAdapterPosition(child); //adapter position of a child views
            int position = toDataPosition(withinAdapterPosition);
            boolean grouped = isGroupStart(position) || isFirstChild(position, i);

            if (!grouped) {

                drawItemDivider(c, parent, child, position, left, right);

                continue;
            }

            int top;
            // When not sticky, the child's top is the bottom edge of its header band.
            if (!sticky) {
                // child的top值就是decoration区域的bottom值
                top = child.getTop();
            } else {
                // Keeps the header at least headerHeight from the top, which pins it while its
                // group scrolls past.
                top = Math.max(headerHeight, child.getTop()+parent.getPaddingTop());
            }

            if (sticky && ((withinAdapterPosition+1) < count)) {
                int bottom = child.getBottom();
                // When the group's last row scrolls above the pinned header, the header follows
                // that row up, so the next group's header pushes it out.
                if (isGroupEnd(parent, position) && (bottom < top)) {
                    top = bottom;
                }
            }
            drawStickyHeader(c, position, left, right, top);

        }
    }

    /**
     * 将adapter中的位置减去偏移量，换算为数据中的位置。
     * @param position adapter中的位置
     * @return 数据中的位置
     */
    public int toDataPosition(int position) {
        return position-positionOffset;
    }

    public int getGroupStart(int position){
        return findGroupStart(position);
    }
    /**
     * Walks back one position per call until it reaches a group start or 0, so the cost grows with
     * the distance to the group start.
     */
    public final int findGroupStart(int position){
        if(position<=0) return 0;

        if(isGroupStart(position)){
            return position;
        }
        return findGroupStart(position-1);
    }

    public boolean isInvalidPosition(int position) {
        return position < 0;
    }

    public boolean sticky = true; // whether or not sticky
}
