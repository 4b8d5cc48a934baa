/*
 * Positions the image only through its own matrix. fitCenter computes a fitted, centred base
 * matrix, maxZoomTo scales it about a point or resets it, and cutting shifts it to close gaps at
 * the edges. Touch events go to an optional GestureDetector supplied by the caller, which decides
 * when these methods run. isZoomed records whether maxZoomTo has zoomed since the last fit.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 图片预览：图片居中适配显示，双击放大到最大倍数，再次双击还原
 */
public class ScaleImageView extends ImageView {

    /** 相对适配大小的最大放大倍数 */
    private static final float MAX_SCALE = 3f;

    private final Matrix mMatrix = new Matrix();
    private GestureDetector mDetector;
    private boolean isZoomed = false;

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDetector(GestureDetector detector) {
        mDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDetector != null) {
            mDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the rest of the gesture coming to this view, which the
        // detector needs in order to recognise double taps.
        return true;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refitting here covers a bitmap set before the view had a size, when fitCenter returned
        // early.
        fitCenter();
    }

    /**
     * 图片按比例缩放到控件内并居中
     */
    private void fitCenter() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio fits the whole image; e.g. a 2000×2000 image in a 1000×500 view gets
        // scale 0.25, shows at 500×500 and is shifted by (250, 0).
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        setImageMatrix(mMatrix);
        isZoomed = false;
    }

    /**
     * 以(x, y)为中心放大到最大倍数；已放大时还原
     */
    public void maxZoomTo(int x, int y) {
        if (isZoomed) {
            fitCenter();
            return;
        }
        // Scaling about the given point keeps the pixel under it in place; the result is three
        // times the fitted size.
        mMatrix.postScale(MAX_SCALE, MAX_SCALE, x, y);
        setImageMatrix(mMatrix);
        isZoomed = true;
    }

    /**
     * 修正位置：图片比控件小的方向居中，比控件大的方向不留空白
     */
    public void cutting() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds to where they are currently displayed.
        mMatrix.mapRect(rect);
        mMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // Smaller than the view, so it is centred: e.g. size 1000 with extent 100..700 shifts
            // by 100 to 200..800.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // Larger than the view with a gap at the start: e.g. 200..1700 moves by -200 to
            // 0..1500.
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
