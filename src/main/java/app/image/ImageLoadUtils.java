/*
 * Each static helper builds one Glide request bound to the given context and loads it into the
 * ImageView. The rounded helpers convert dp to px before building RoundedCorners.
 * CircleBorderTransform is a custom transformation whose settings form a key. Glide uses that key
 * for disk caching and, through equals and hashCode, for memory caching.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide loads into ImageViews. Radii are in dp.
 */
public class ImageLoadUtils {

    public static void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The placeholder shows while the image loads. */
    public static void loadUrlWithPlaceholder(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    /** The default icon shows while loading and stays when the image cannot be had. */
    public static void loadUrlWithIcon(Context context, String url, int icon, ImageView imageView) {
        Glide.with(context).load(url).placeholder(icon).error(icon).into(imageView);
    }

    public static void loadUrlRounded(Context context, String url, int placeholder, ImageView imageView, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped size the
        // view shows. For example, radius 8 becomes 24 px at density 3.
        Glide.with(context).load(url).placeholder(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius))).into(imageView);
    }

    public static void loadResourceRounded(Context context, int resId, ImageView imageView, int radius) {
        // Same order as above: crop first, then round the corners using the dp radius converted to
        // pixels.
        Glide.with(context).load(resId)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius))).into(imageView);
    }

    public static void loadResourceWithPlaceholder(Context context, int resId, int placeholder, ImageView imageView) {
        Glide.with(context).load(resId).placeholder(placeholder).into(imageView);
    }

    /** A round image with a border of the given width (px) and colour. */
    public static void loadResourceWithTransform(Context context, int resId, ImageView imageView, int borderWidth,
                                                 int borderColor) {
        Glide.with(context).load(resId).transform(new CircleBorderTransform(borderWidth, borderColor)).into(imageView);
    }

    /** Stretches the bitmap to the given size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return ImageUtils.scale(bitmap, width, height);
    }

    public static class CircleBorderTransform extends BitmapTransformation {

        public final int borderWidth;
        public final int borderColor;

        public CircleBorderTransform(int borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // circleCrop returns a square bitmap from the pool with the content clipped to a
            // circle, so the width stands in for the height below.
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float half = circle.getWidth() / 2f;
            // A stroke is centred on its path, so the radius is pulled in by half the border width
            // to keep the whole border inside the bitmap. For example, width 100 and border 4 give
            // radius 48, with the stroke running from 46 to 50.
            new Canvas(circle).drawCircle(half, half, half - borderWidth / 2f, paint);
            return circle;
        }

        private String key() {
            // The separator keeps settings distinct: border 1 with colour 23 gives 1_23, while
            // border 12 with colour 3 gives 12_3.
            return "CircleBorderTransform" + borderWidth + "_" + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(key().getBytes(CHARSET));
        }

        @Override
        public boolean equals(Object o) {
            // Equality and the hash both follow key, matching updateDiskCacheKey, because Glide
            // relies on this for transformations to cache correctly.
            return o instanceof CircleBorderTransform && ((CircleBorderTransform) o).key().equals(key());
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }
    }
}
