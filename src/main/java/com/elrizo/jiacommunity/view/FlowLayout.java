/*
 * Measures and lays out the children in two separate passes, and each pass breaks lines on its
 * own. onMeasure finds the lines, the widest shown line and the height of the first maxLines
 * lines, and stores the total line count. onLayout walks the children again, places them, and
 * collapses any child past maxLines to an empty rectangle. Both passes skip GONE children.
 * horizontalSpacing goes between children on a line and verticalSpacing between lines.
 */
package com.elrizo.jiacommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Lays its children out left to right and wraps to a new line when the width runs out. Only the
 * first maxLines lines are shown (all of them by default); getAllViewLines counts every line the
 * children would fill, shown or not.
 */
public class FlowLayout extends ViewGroup {

    public int horizontalSpacing = SizeUtils.dp2px(10.0F);
    public int verticalSpacing = SizeUtils.dp2px(10.0F);
    /**
     * Integer.MAX_VALUE means there is no line limit.
     */
    public int maxLines = Integer.MAX_VALUE;
    /**
     * Written by onMeasure, so it reflects the children only after a measure pass.
     */
    public int allViewLines = 0;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getAllViewLines() {
        return allViewLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // Requests a new layout so that measure recounts the shown height.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width is unlimited, so every child fits on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int shownHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lines == 0 || lineWidth + horizontalSpacing + childWidth > maxWidth) {
                // A new line starts; the finished one counts towards the height while it is shown.
                if (lines > 0 && lines <= maxLines) {
                    // Example: three 40px lines with 10px spacing add 40, then 50, then 50, giving
                    // 140 when all three are shown.
                    shownHeight += lineHeight + (lines > 1 ? verticalSpacing : 0);
                }
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += horizontalSpacing + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // Only lines that will be shown count towards the measured width.
            if (lines <= maxLines) {
                usedWidth = Math.max(usedWidth, lineWidth);
            }
        }
        // Closes the last line, since no following child triggers a new line.
        if (lines > 0 && lines <= maxLines) {
            shownHeight += lineHeight + (lines > 1 ? verticalSpacing : 0);
        }
        allViewLines = lines;
        // EXACTLY takes the given width. Otherwise the width is the widest shown line plus
        // padding, capped by the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lines == 0) {
                lines = 1;
            } else if (left + childWidth > maxRight && left > getPaddingLeft()) {
                lines++;
                left = getPaddingLeft();
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            if (lines > maxLines) {
                // Children past the last shown line get no room.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            // Spacing is added after each child; it only matters if another child follows on the
            // same line.
            left += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
