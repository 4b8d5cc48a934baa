/*
 * Divides the view's height into equal slots, one for each entry of indexList. touchedIndex ties
 * drawing and touch together: onTouchEvent maps the finger's y to a slot, and onDraw paints that
 * slot's letter with touchedPaint. The listener and the overlay are told only when the slot
 * changes, not on every move. An empty list draws nothing and leaves touches to the default View
 * handling.
 */
package com.elrizo.jiacommunity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index drawn in equal slots from top to bottom. Touching or sliding over a slot
 * reports its letter and position to the OnIndexChangedListener and shows the letter in the overlay
 * text view; lifting the finger hides the overlay again.
 */
public class SideIndexBar extends View {

    public List<String> indexList = new ArrayList<>();
    /**
     * -1 while no slot is touched.
     */
    public int touchedIndex = -1;
    public TextView overlayTextView;
    public OnIndexChangedListener onIndexChangedListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint touchedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(SizeUtils.sp2px(12.0F));
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        touchedPaint.setTextSize(SizeUtils.sp2px(12.0F));
        touchedPaint.setColor(Color.parseColor("#2F7BF6"));
        touchedPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexList(List<String> indexList) {
        // The list is copied, so later changes to the caller's list do not move the slots. The
        // highlight is cleared because old positions may no longer match.
        this.indexList = new ArrayList<>(indexList);
        touchedIndex = -1;
        invalidate();
    }

    public void setOverlayTextView(TextView overlayTextView) {
        this.overlayTextView = overlayTextView;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener onIndexChangedListener) {
        this.onIndexChangedListener = onIndexChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexList.isEmpty()) {
            return;
        }
        // Example: a height of 520 with 26 letters gives 20px slots.
        float slotHeight = (float) getHeight() / indexList.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexList.size(); i++) {
            // Centres the text vertically in slot i. Ascent is negative, so subtracting half of
            // ascent plus descent moves the baseline below the slot's middle.
            float baseline = slotHeight * i + slotHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexList.get(i), getWidth() / 2f, baseline, i == touchedIndex ? touchedPaint : paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: y = 95 on a 520px bar with 26 letters gives 95 / 520 * 26 = 4.75, which
                // is slot 4. Positions above or below the bar are clamped to the first or last
                // slot.
                int index = (int) (event.getY() / getHeight() * indexList.size());
                index = Math.max(0, Math.min(indexList.size() - 1, index));
                // Further moves within the same slot report nothing.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    String letter = indexList.get(index);
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(View.VISIBLE);
                        overlayTextView.setText(letter);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(letter, index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight, so the next touch reports its slot
                // even if it is the same letter.
                touchedIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            default:
                // Other actions are consumed as well, so the gesture stays with this view.
                return true;
        }
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(String letter, int position);
    }
}
