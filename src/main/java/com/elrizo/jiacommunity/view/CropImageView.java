/*
 * Keeps the picture's placement in one Matrix. Each gesture post-multiplies that matrix and then
 * corrects it through keepFocusCovered, while focusRect stays fixed in the middle of the view.
 * initImage rebuilds the frame and resets the matrix whenever the view size, the frame size or the
 * bitmap changes. It does nothing until the view has been laid out. onDraw paints the mask outside
 * the frame path on top of the image, and save maps the frame back through the inverted matrix to
 * bitmap pixels.
 */
package com.elrizo.jiacommunity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.io.File;

/**
 * Shows a bitmap under a dimmed mask with a clear focus frame (rectangle or circle) in the middle.
 * The picture can be dragged and pinch-zoomed, but always covers the frame. save() cuts out the
 * part inside the frame, scales it to the expected size, writes it into the folder and tells the
 * OnBitmapSaveCompleteListener.
 */
public class CropImageView extends ImageView {

    /**
     * Shape of the frame. It decides the hole in the mask, the border drawn, and whether save
     * writes a round PNG.
     */
    public enum CropStyle {
        RECTANGLE, CIRCLE
    }

    public CropStyle focusStyle = CropStyle.RECTANGLE;
    /**
     * Both frame sides default to 250dp.
     */
    public int focusWidth = SizeUtils.dp2px(250.0F);
    public int focusHeight = SizeUtils.dp2px(250.0F);
    /**
     * Frame in view coordinates; only initImage sets it.
     */
    public RectF focusRect = new RectF();
    public Path focusPath = new Path();
    /**
     * Bitmap-to-view transform. setImageMatrix is called after each change so the ImageView draws
     * the current value.
     */
    public Matrix matrix = new Matrix();
    /**
     * Kept here because getImageRect and save need the bitmap's pixel size.
     */
    public Bitmap bitmap;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Black at alpha 0xAF, so the picture stays faintly visible around the frame.
     */
    public int maskColor = Color.parseColor("#AF000000");
    public ScaleGestureDetector scaleDetector;
    /**
     * Pointer position of the last handled event. A drag moves the picture by the difference from
     * this point.
     */
    public float lastX;
    public float lastY;
    public OnBitmapSaveCompleteListener listener;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(SizeUtils.dp2px(1.0F));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms about the pinch focus. keepFocusCovered then undoes any shrink below the
                // frame and closes any gap at the frame's edges.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFocusCovered();
                return true;
            }
        });
    }

    public void setFocusStyle(CropStyle focusStyle) {
        this.focusStyle = focusStyle;
        invalidate();
    }

    public void setFocusWidth(int focusWidth) {
        // Changing either side rebuilds the frame and resets the picture, which discards any zoom
        // or drag.
        this.focusWidth = focusWidth;
        initImage();
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        initImage();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * A new bitmap starts over: it is scaled to just cover the frame and centred on it.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
        initImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initImage();
    }

    public final void initImage() {
        // Before layout the view has no size, so the frame cannot be centred. onSizeChanged calls
        // this again once the size is known.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        focusRect.set((getWidth() - focusWidth) / 2f, (getHeight() - focusHeight) / 2f,
                (getWidth() + focusWidth) / 2f, (getHeight() + focusHeight) / 2f);
        if (bitmap != null) {
            // The larger ratio makes both sides cover the frame. Example: a 1000x500 bitmap with a
            // 250x250 frame gives max(0.25, 0.5) = 0.5. The result is a 500x250 picture whose
            // height just fills the frame.
            float scale = Math.max(focusRect.width() / bitmap.getWidth(), focusRect.height() / bitmap.getHeight());
            matrix.reset();
            matrix.postScale(scale, scale);
            // Centres the scaled picture in the view, which is also the frame's centre.
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
            setImageMatrix(matrix);
        }
        invalidate();
    }

    /**
     * Grows the picture back when it became smaller than the frame, then moves it so no edge of
     * the frame is left uncovered.
     */
    public final void keepFocusCovered() {
        if (bitmap == null) {
            return;
        }
        RectF imageRect = getImageRect();
        if (imageRect.width() < focusRect.width() || imageRect.height() < focusRect.height()) {
            // Example: a picture 200 wide against a 250 frame gives a scale of 1.25 about the
            // frame centre, so it becomes 250 wide again.
            float scale = Math.max(focusRect.width() / imageRect.width(), focusRect.height() / imageRect.height());
            matrix.postScale(scale, scale, focusRect.centerX(), focusRect.centerY());
            imageRect = getImageRect();
        }
        float dx = 0;
        float dy = 0;
        // Once the picture is at least as large as the frame, only one side of each pair can show
        // a gap. Shifting to close it cannot open one on the other side.
        if (imageRect.left > focusRect.left) {
            dx = focusRect.left - imageRect.left;
        } else if (imageRect.right < focusRect.right) {
            dx = focusRect.right - imageRect.right;
        }
        if (imageRect.top > focusRect.top) {
            dy = focusRect.top - imageRect.top;
        } else if (imageRect.bottom < focusRect.bottom) {
            dy = focusRect.bottom - imageRect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    public final RectF getImageRect() {
        // The bitmap's bounds mapped through the matrix give the picture's on-screen rectangle.
        // Callers check that bitmap is not null first.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // Every event is passed to the detector so it can track pinches.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only single-finger moves outside a pinch drag the picture, so a pinch does not
                // also pan it.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFocusCovered();
                }
                // Updated even when no drag happened, so the next move does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Dragging goes on with the finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Every event is consumed while a bitmap is set, so the rest of the gesture keeps arriving
        // after ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        focusPath.reset();
        if (focusStyle == CropStyle.CIRCLE) {
            focusPath.addCircle(focusRect.centerX(), focusRect.centerY(),
                    Math.min(focusRect.width(), focusRect.height()) / 2f, Path.Direction.CCW);
        } else {
            focusPath.addRect(focusRect, Path.Direction.CCW);
        }
        canvas.save();
        // Everything except the frame is dimmed. Canvas.clipOutPath requires API level 26.
        canvas.clipOutPath(focusPath);
        canvas.drawColor(maskColor);
        canvas.restore();
        // Drawn after restore, so the border is not clipped away at the frame's edge.
        canvas.drawPath(focusPath, borderPaint);
    }

    /**
     * Writes the part of the picture inside the frame, scaled to expectWidth x expectHeight, into
     * folder. A circle frame gives a round PNG unless isSaveRectangle asks for the whole square;
     * otherwise the file is a JPEG.
     */
    public void save(File folder, int expectWidth, int expectHeight, boolean isSaveRectangle) {
        if (bitmap == null) {
            return;
        }
        Matrix inverse = new Matrix();
        // The inverse maps the frame from view coordinates back to bitmap pixels.
        matrix.invert(inverse);
        RectF cropRect = new RectF(focusRect);
        inverse.mapRect(cropRect);
        // Rounding can put an edge just outside the bitmap. These clamps keep createBitmap within
        // its bounds and at least 1x1.
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height()));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
        // A zero or negative expected size keeps the crop's own pixel size.
        if (expectWidth > 0 && expectHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, expectWidth, expectHeight, true);
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // PNG keeps the transparent corners outside the circle; JPEG has no alpha channel.
        if (focusStyle == CropStyle.CIRCLE && !isSaveRectangle) {
            format = Bitmap.CompressFormat.PNG;
            cropped = toCircle(cropped);
        }
        File file = new File(folder, "IMG_" + System.currentTimeMillis()
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        // ImageUtils.save returns a boolean, and the listener hears either outcome together with
        // the file.
        boolean saved = ImageUtils.save(cropped, file, format);
        if (listener != null) {
            if (saved) {
                listener.onBitmapSaveComplete(file);
            } else {
                listener.onBitmapSaveError(file);
            }
        }
    }

    public final Bitmap toCircle(Bitmap source) {
        // The output is square at the shorter side, and the shader starts at the source's top-left
        // corner. Example: a 300x200 source gives a 200x200 circle taken from the left 200
        // columns.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveComplete(File file);

        void onBitmapSaveError(File file);
    }
}
