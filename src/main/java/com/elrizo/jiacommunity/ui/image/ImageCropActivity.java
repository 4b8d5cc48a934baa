/*
 * Shows the picture whose path arrives in the launching bundle so the user can crop it, and
 * returns the saved crop's file path as the activity result. initData stores the path, and
 * initView then decodes it. The decode runs in two passes: one reads only the size, the other
 * loads the image downsampled to roughly screen size. The image is then rotated by its EXIF
 * orientation and handed to the CropImageView. The finish button asks the view to save, and the
 * view reports back through onBitmapSaveComplete. The decoded bitmap is kept in cropBitmap for the
 * restore button and recycled in onDestroy.
 */
package com.elrizo.jiacommunity.ui.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityImageCropBinding;
import com.elrizo.jiacommunity.view.CropImageView;

import com.blankj.utilcode.util.ScreenUtils;

import java.io.File;
import java.io.IOException;

public class ImageCropActivity extends BaseActivity<ActivityImageCropBinding> implements CropImageView.OnBitmapSaveCompleteListener {
    /**
     * Set in initData and read by initView, so initData must run first.
     */
    public String imagePath;
    //裁剪后目标图片的宽和高
    public int targetWidth = 800;
    public int targetHeight = 800;
    //裁剪保存时是否保存为正方形
    public boolean isSquare = true;
    //裁剪框的形状
    public CropImageView.CropStyle focusStyle = CropImageView.CropStyle.RECTANGLE;
    /**
     * Downsampled, rotated bitmap that the restore button shows again and onDestroy recycles.
     */
    public Bitmap cropBitmap;


    @Override
    public void initData(Bundle bundle) {
        imagePath = bundle.getString("image_path");
    }

    @Override
    public void initView() {
        //设置裁剪框的形状
        binding.viewCrop.setFocusStyle(focusStyle);
        //设置裁剪框宽度
        binding.viewCrop.setFocusWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        //设置裁剪框高度
        binding.viewCrop.setFocusHeight((int) (ScreenUtils.getScreenWidth() * 0.9));

        // Width and height above both use screen width, so the crop box is a square, e.g. 972x972
        // on a 1080-pixel-wide screen.
        BitmapFactory.Options options = new BitmapFactory.Options();
        //为true代表只解析图片边沿，获取宽高，并不加载图片
        //这里对大图片进行缩放
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this only fills outWidth and outHeight, which
        // calculateSampleSize reads.
        BitmapFactory.decodeFile(imagePath, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        options.inSampleSize = calculateSampleSize(options, metrics.widthPixels,
                metrics.heightPixels);
        // Cleared so the second decode loads pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        this.cropBitmap = BitmapFactory.decodeFile(imagePath, options);
        //获取图片应该旋转的角度，使图片竖直显示
        int rotation = getExifRotation(imagePath);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // For 90 or 270 degrees the result's width and height swap; for 0 the matrix is identity
        // and the image keeps its orientation.
        this.cropBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, cropBitmap.getWidth(),
                cropBitmap.getHeight(), matrix, false);
        binding.viewCrop.setImageBitmap(cropBitmap);
        // Routes the view's save results to onBitmapSaveComplete and onBitmapSaveError.
        binding.viewCrop.setOnBitmapSaveCompleteListener(this);
        binding.tvImageCropCancel.setOnClickListener(this);
        binding.tvImageCropFinish.setOnClickListener(this);
        binding.tvImageCropRestore.setOnClickListener(this);
    }

    //获取图片应该旋转的角度
    public static int getExifRotation(String imagePath) {
        try {
            // An unreadable file throws IOException and yields 0, so the image is shown unrotated.
            ExifInterface exif = new ExifInterface(imagePath);
            // We only recognize a subset of orientation tag values
            switch (
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;

                // Normal, missing, flipped or transposed orientations all give no rotation.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image fits inside the required size on both axes.
        int inSampleSize = 1;

        // Example: a 4000x3000 image with 1080x1920 required is wider than tall, so the result is
        // 4000/1080 = 3 by integer division.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = height / reqHeight;
            final int widthRatio = width / reqWidth;

            // Use the ratio of the larger dimension as inSampleSize value.
            if (width > height) {
                inSampleSize = widthRatio;
            } else {
                inSampleSize = heightRatio;
            }
        }

        return inSampleSize;
    }

    @Override
    public void onBitmapSaveComplete(File file) {
        //保存图片之后的回调函数
        Intent intent = new Intent();
        // The caller reads the cropped image's absolute path under this key.
        intent.putExtra("crop_finished_image_path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBitmapSaveError(File file) {
        //保存失败的回调
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_image_crop_cancel:
                finish();
                break;
            case R.id.tv_image_crop_finish:
                //调用CropImageView的save方法来保存图片
                File cacheDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The output goes to the app's external pictures directory at 800x800 as a square.
                // The result comes back through the listener, not from this call.
                binding.viewCrop.save(cacheDir, targetWidth, targetHeight, isSquare);
                break;
            case R.id.tv_image_crop_restore:
                if (this.cropBitmap != null) {
                    // Puts the originally decoded bitmap back into the view.
                    binding.viewCrop.setImageBitmap(cropBitmap);
                }
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).
                fitsSystemWindows(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a failed decode and against recycling twice.
        if (cropBitmap != null && !cropBitmap.isRecycled()) {
            cropBitmap.recycle();
            cropBitmap = null;
        }
    }
}
