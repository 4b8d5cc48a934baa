package com.elrizo.jiacommunity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.listener.AppTypeNameProvider;
import com.blankj.utilcode.util.SizeUtils;

/**
 * Each row of the service list is one app type. This reserves a header band above every row with
 * the type's name from the provider, and keeps the header of the topmost row pinned to the top
 * until the next row's header pushes it away.
 */
public class ServerAppItemDecoration extends RecyclerView.ItemDecoration {

    public AppTypeNameProvider provider;
    public int headerHeight;
    public int textOffset;
    public Paint headerPaint;
    public TextPaint textPaint;

    public ServerAppItemDecoration(Context context, AppTypeNameProvider provider) {
        this.provider = provider;
        headerHeight = SizeUtils.dp2px(40.0F);
        textOffset = SizeUtils.dp2px(12.0F);

        headerPaint = new Paint();
        headerPaint.setColor(Color.WHITE);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(SizeUtils.sp2px(15.0F));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                drawHeader(c, provider.getAppType(position), left, right, child.getTop());
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The pinned header sits at the top, and moves up with the bottom of its row once less than
        // a header's height of that row is left on screen.
        int bottom = Math.min(parent.getPaddingTop() + headerHeight, first.getBottom());
        drawHeader(c, provider.getAppType(position), parent.getPaddingLeft(),
                parent.getWidth() - parent.getPaddingRight(), bottom);
    }

    public final void drawHeader(Canvas c, String label, int left, int right, int bottom) {
        c.drawRect(left, bottom - headerHeight, right, bottom, headerPaint);
        if (TextUtils.isEmpty(label)) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(label, left + textOffset, baseline, textPaint);
    }
}
