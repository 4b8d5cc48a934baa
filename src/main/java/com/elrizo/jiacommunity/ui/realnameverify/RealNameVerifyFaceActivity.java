/*
 * Runs the face-check step of real-name verification. It shows a square front-camera preview,
 * takes one photo, shrinks and compresses it off the main thread, uploads it, and submits the
 * returned URL with the name and card number from the previous screen. Setup follows layout:
 * onGlobalLayout sizes the preview, mask and photo views and then asks for permissions, and the
 * CameraManager is built only on a full grant. The same button first takes the photo and, once
 * photoCaptured is set, starts PhotoUploadTask, which shares photo and compressedBitmap with the
 * activity. The outcome panel's buttons finish with RESULT_OK and an action code of 1, 2 or 3.
 */
package com.elrizo.jiacommunity.ui.realnameverify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityRealNameVerifyFaceBinding;
import com.elrizo.jiacommunity.model.ImageUpload;
import com.elrizo.jiacommunity.model.Response;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import app.common.core.camera.CameraManager;
import app.common.core.camera.CameraCallback;
import app.config.ApiError;
import app.realname.FaceUploadConsumer;
import app.realname.FaceVerifyConsumer;
import app.image.ImageFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Acts as the camera view's layout listener and as the CameraCallback it passes to takePhoto.
 */
public class RealNameVerifyFaceActivity extends BaseActivity<ActivityRealNameVerifyFaceBinding>
        implements ViewTreeObserver.OnGlobalLayoutListener, CameraCallback {

    /**
     * Null until permissions are granted and startCamera runs, which is why the lifecycle hooks
     * and the button check it for null.
     */
    public CameraManager cameraManager;
    /**
     * Filled in adjustPreviewLayout from the preview size the camera parameters report.
     */
    public Camera.Size previewSize;
    //标识是否进行了拍照
    public boolean photoCaptured;
    //拍照获取到的头像图片对象
    public Bitmap photo, compressedBitmap;
    //真实姓名
    public String realName;
    //身份证号码
    public String cardNo;

    @Override
    public void initData(Bundle bundle) {
        // The keys match the ones RealNameVerifyActivity puts in its bundle; both values are sent
        // unchanged with the verify request.
        cardNo = bundle.getString("cardNo");
        realName = bundle.getString("name");
    }

    @Override
    public void initView() {
        // The preview can only be sized once the view has been measured, so the real setup waits
        // for onGlobalLayout.
        binding.cameraView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        binding.tvRealNameVerifyFaceNext.setOnClickListener(this);
        binding.layoutSucceed.tvRealNameVerifyFaceSucceedFinish.setOnClickListener(this);
        binding.layoutFailed.tvRealNameVerifyFaceFailedRetry.setOnClickListener(this);
        binding.layoutFailed.tvRealNameVerifyFaceFailedFinish.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("人脸识别");
    }

    @Override
    public void onDestroy() {
        if (cameraManager != null) {
            // Released before super.onDestroy so the camera is not held after the screen closes.
            cameraManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first because global layout fires again and again, and the layout params set
        // below would trigger it once more and repeat the whole setup.
        binding.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // 根据手机屏幕的宽度，设置取景框的长宽
        ViewGroup.LayoutParams layoutParams = binding.cameraView.getLayoutParams();
        // This is a square with sides of 74% of ScreenUtils.getScreenWidth(); 1080 gives (int) 799.2 = 799.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.74);
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.74);
        binding.cameraView.setLayoutParams(layoutParams);
        binding.cameraView.turnRound();
        //设置人头遮罩图片的大小，并显示出来
        binding.ivCameraViewMask.setLayoutParams(layoutParams);
        binding.ivCameraViewMask.setVisibility(View.VISIBLE);
        //设置头像显示的大小
        binding.ivCameraViewPhoto.setLayoutParams(layoutParams);
        // The captured-photo view shares the square size but stays hidden until onPhotoCaptured.
        binding.ivCameraViewPhoto.setVisibility(View.GONE);
        //请求权限，开始启动自定义camera
        requestPermissions();
    }

    @Override
    public void onPause() {
        if (cameraManager != null) {
            // Paused rather than released, so onResume can restart the same manager.
            cameraManager.pausePreview();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview onPause stopped.
        if (cameraManager != null) {
            cameraManager.startPreview();
        }
    }

    @SuppressLint("CheckResult")
    public final void requestPermissions() {
        // RxPermissions emits a single true only when all three permissions are granted. On any
        // denial startCameraIfGranted does nothing, so no camera is built.
        new RxPermissions(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(this::startCameraIfGranted);
    }

    private void startCameraIfGranted(Boolean granted) throws Exception {
        if (granted) {
            startCamera();
        }
    }

    public final void startCamera() {
        // 1 为前置摄像头
        CameraManager.Builder builder = new CameraManager.Builder();
        builder.setContext(this);
        builder.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        builder.setPreviewView(binding.cameraView);
        builder.setAutoFocus(true);
        // Asks for a preview that matches the square view. The size the camera actually uses is
        // read back in adjustPreviewLayout.
        builder.setPreviewSize(new Point(binding.cameraView.getLayoutParams().width,
                binding.cameraView.getLayoutParams().height));
        builder.setDisplayRotation(getWindowManager().getDefaultDisplay().getRotation());
        cameraManager = builder.build();
        cameraManager.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    @Override
    public void adjustPreviewLayout(Camera camera, int displayOrientation, int rotation, boolean needAdjustOrientation) {
        previewSize = camera.getParameters().getPreviewSize();
        // Posted to the main thread so the layout change happens there, whichever thread delivers
        // this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //根据预览的长宽比，修改预览图的显示高度
                ViewGroup.LayoutParams previewLayoutParams = binding.cameraView.getLayoutParams();
                // When rotation is a multiple of 180 the height follows the preview's
                // height/width; otherwise that ratio is inverted. With a width of 799 and a
                // 640x480 preview, the first branch gives 799*480/640 = 599 and the second
                // 799*640/480 = 1065, both after integer division.
                if (rotation % 180 == 0) {
                    previewLayoutParams.height = previewLayoutParams.width * previewSize.height / previewSize.width;
                } else {
                    previewLayoutParams.height = previewLayoutParams.width * previewSize.width / previewSize.height;
                }
                binding.cameraView.setLayoutParams(previewLayoutParams);
            }
        });
    }

    @Override
    public void onCameraStopped() {

    }

    @Override
    public void onCameraFailed(Exception e) {
    }

    @Override
    public void onPhotoCaptured(Bitmap photo) {
        // A null photo leaves photoCaptured false, so the next press tries to take a photo again.
        if (photo == null) {
            return;
        }
        this.photo = photo;
        // From here the bottom button submits instead of capturing. Nothing on this screen resets
        // the flag, so a retry goes back through the previous screen.
        photoCaptured = true;
        //显示拍到的照片
        binding.ivCameraViewPhoto.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(this.photo)
                .into(binding.ivCameraViewPhoto);
        //修改底部按钮的文字
        binding.tvRealNameVerifyFaceNext.setText("确认提交认证");
        //隐藏摄像头的预览界面取景框下面的文字说明
        binding.tvCameraViewTips.setVisibility(View.GONE);

    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle and intent are built on each click; only the three result buttons use
        // them.
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_real_name_verify_face_next: {
                // The first press only starts a capture; the photo arrives later through
                // onPhotoCaptured.
                if (!photoCaptured) {
                    if (cameraManager != null) {
                        cameraManager.takePhoto(this);
                    }
                }else {
                    // The loading indicator is dismissed by handleVerifyResult or by either
                    // FaceErrorHandler method.
                    showLoading();
                    ThreadUtils.executeByIo(new PhotoUploadTask());
                }
            }
            break;
            case R.id.tv_real_name_verify_face_succeed_finish: {
                // In RealNameVerifyActivity's onActivityResult, action 1 refreshes its user info,
                // 2 reopens its form and 3 closes it.
                bundle.putInt("action", 1);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.tv_real_name_verify_face_failed_retry: {
                bundle.putInt("action", 2);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
            case R.id.tv_real_name_verify_face_failed_finish: {
                bundle.putInt("action", 3);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Takes the errors of the upload (first) and of the verify request (second).
     */
    public interface FaceErrorHandler {
        /**
         * PhotoUploadTask implements both methods and passes itself to the upload and verify
         * consumers.
         */
        void onUploadError(ApiError error);

        void onVerifyError(ApiError error);
    }

    @SuppressLint("StaticFieldLeak")
    class PhotoUploadTask extends ThreadUtils.SimpleTask<Boolean> implements FaceErrorHandler {

        @Override
        public Boolean doInBackground() {
            // Shrinks each side to a quarter before compressing, e.g. 1080x1440 becomes 270x360.
            // The result replaces photo, so that field no longer holds the full-size capture.
            photo = ImageUtils.scale(photo,photo.getWidth()/4, photo.getHeight()/4);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 70;
            int size = 20000;
            // 循环判断如果压缩后图片是否大于20kb,大于继续压缩
            while (size >= 20000 && quality > 5) {
                try {
                    baos.flush();
                    baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
                } catch (IOException e) {
                    e.printStackTrace();
                }
                quality -= 10;// 图片质量每次减少10
                photo.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                size = baos.toByteArray().length;
            }

            byte[] byteArray = baos.toByteArray();
            // The compressed bytes are decoded back into a Bitmap so onSuccess can write it to a
            // file.
            compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // doInBackground() always returns TRUE, so onSuccess() always starts the upload.
            return Boolean.TRUE;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onSuccess(Boolean value) {
            if(value){
                // The compressed bitmap is written to a JPEG file, which is sent as the form field
                // file together with folder avatar.
                File file = ImageFileUtils.saveBitmapAsJpeg(RealNameVerifyFaceActivity.this,compressedBitmap);
                RxHttpFormParam request = RxHttp.postForm("upload/imgUp");
                request.setDomainToUploadUrlIfAbsent();
                request.addFile("file", file);
                request.add("folder", "avatar");
                // A successful upload chains straight into submitVerify. Errors go to a
                // FaceUploadConsumer built with this task.
                request.asData(ImageUpload.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::submitVerify, new FaceUploadConsumer(this));
            }
        }

        @SuppressLint("CheckResult")
        private void submitVerify(ImageUpload image) throws Exception {
            if (image != null) {
                // The verify request sends the uploaded image's URL rather than the file, together
                // with the card number and name taken from initData.
                RxHttpJsonParam request = RxHttp.postJson("user/users/real-name-verify");
                request.add("cardNo", cardNo);
                request.add("photo", image.getUrl());
                request.add("name", realName);
                // asResponse keeps the server message next to the data so both can be used below.
                // Errors go to a FaceVerifyConsumer built with this task.
                request.asResponse(Integer.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleVerifyResult, new FaceVerifyConsumer(this));
            }
        }

        private void handleVerifyResult(Response<Integer> response) throws Exception {
            dismissLoading();
            ToastUtils.showShort(response.getMessage());
            // A data value of 1 shows the success panel; any other value shows the failure panel,
            // which offers retry or finish.
            int result = response.getDataBody();
            //对返回的结果进行显示
            if (result == 1) {
                binding.rlRealNameVerifyFaceMain.setVisibility(View.GONE);
                binding.layoutSucceed.llRealNameVerifyFaceSucceed.setVisibility(View.VISIBLE);
                binding.layoutFailed.llRealNameVerifyFaceFailed.setVisibility(View.GONE);
            } else {
                binding.rlRealNameVerifyFaceMain.setVisibility(View.GONE);
                binding.layoutSucceed.llRealNameVerifyFaceSucceed.setVisibility(View.GONE);
                binding.layoutFailed.llRealNameVerifyFaceFailed.setVisibility(View.VISIBLE);
            }
        }

        public void onVerifyError(ApiError error) {
            // A failed verify request shows the same failure panel as a result other than 1, so
            // the user can retry or finish.
            dismissLoading();
            binding.rlRealNameVerifyFaceMain.setVisibility(View.GONE);
            binding.layoutSucceed.llRealNameVerifyFaceSucceed.setVisibility(View.GONE);
            binding.layoutFailed.llRealNameVerifyFaceFailed.setVisibility(View.VISIBLE);
        }

        public void onUploadError(ApiError error) {
            // Unlike handleVerifyResult, no toast is shown here because there is no response
            // message.
            dismissLoading();
            //展示识别失败
            binding.rlRealNameVerifyFaceMain.setVisibility(View.GONE);
            binding.layoutSucceed.llRealNameVerifyFaceSucceed.setVisibility(View.GONE);
            binding.layoutFailed.llRealNameVerifyFaceFailed.setVisibility(View.VISIBLE);
        }
    }
}
