/*
 * Draws a 270-degree arc that advances 10 degrees roughly every 16 ms while started. Each onDraw
 * schedules the next frame, so the animation runs only while isStart stays true. After stop, the
 * next draw paints nothing and schedules nothing.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.torvalin.service.R;

/**
 * 旋转的圆弧加载动画，start开始转动，stop停止（不再绘制）
 */
public class RotateLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mAngle = 0;
    private boolean isStart = false;

    public RotateLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(getResources().getColor(R.color._jx_theme_color_bg));
    }

    public void start() {
        isStart = true;
        invalidate();
    }

    public void stop() {
        isStart = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStart) {
            return;
        }
        // The stroke is a tenth of the shorter side and the arc box is inset by that amount, so a
        // 100×100 view draws within 10..90 with the stroke fully inside.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mBounds, mAngle, 270, false, mPaint);
        // 36 steps make one full turn, about 0.58 s at 16 ms per frame.
        mAngle = (mAngle + 10) % 360;
        postInvalidateDelayed(16);
    }
}
