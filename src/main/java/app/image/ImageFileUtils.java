package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Image files: a new file for the camera to write, saving bitmaps, and the rotation a photo was
 * taken with.
 */
public class ImageFileUtils {

    /** An empty file in the app's pictures folder for the camera to write, or null if it cannot be made. */
    public static File createImageFile(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The clockwise rotation in degrees (0, 90, 180, 270) recorded in the photo's EXIF data. */
    public static int readExifRotation(String path) {
        return ImageUtils.getRotateDegree(path);
    }

    /** Saves the bitmap as a JPEG in the app's cache folder. */
    public static File saveBitmapAsJpeg(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        return ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG) ? file : null;
    }

    /** Saves the bitmap as a PNG at the given path. */
    public static File saveBitmap(Bitmap bitmap, String path) {
        return ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG) ? new File(path) : null;
    }
}
