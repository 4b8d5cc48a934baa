/*
 * Gets an image from the camera or the album, sends its file path to ImageCropActivity and passes
 * the cropped file's path to the CropListener. Every outside screen is started through this
 * fragment's startActivityForResult, so each result comes back to onActivityResult here, which
 * branches on the request code. A photo or album result starts the crop, and the crop result
 * closes the sheet and then calls the listener. cameraImagePath carries the file path from the
 * take-photo click to its later result.
 */
package com.elrizo.jiacommunity.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.UriUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseDialogFragment;
import com.elrizo.jiacommunity.databinding.FragmentDialogChooseImageBinding;
import com.elrizo.jiacommunity.ui.image.ImageCropActivity;

import app.image.ImageFileUtils;

import java.io.File;

/**
 * Bottom sheet that takes a photo or picks one from the album, lets the user crop it in
 * ImageCropActivity and hands the cropped file's path to the CropListener. The sheet stays open
 * while the camera, album and crop screens run, so their results come back to it; it closes once
 * the crop is done or on cancel.
 */
public class ChooseImageBottomDialog extends BaseDialogFragment<FragmentDialogChooseImageBinding> {

    /**
     * Request codes told apart in onActivityResult; each started screen has its own, so the three
     * results never mix.
     */
    public static final int REQUEST_TAKE_PHOTO = 101;
    public static final int REQUEST_ALBUM = 102;
    public static final int REQUEST_CROP = 103;

    public CropListener listener;
    /**
     * Path of the file the camera writes into; set before the capture starts and read when
     * REQUEST_TAKE_PHOTO returns.
     */
    public String cameraImagePath;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        binding.tvTakePhoto.setOnClickListener(this);
        binding.tvChooseFromAlbum.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        useLayoutBackground(true);
    }

    public void setCropListener(CropListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_take_photo:
                File imageFile = ImageFileUtils.createImageFile(getActivity());
                if (imageFile != null) {
                    cameraImagePath = imageFile.getAbsolutePath();
                    // The file's content URI uses the authority package name plus ".fileprovider",
                    // which must match a FileProvider declared in the manifest or getUriForFile
                    // throws; if no file could be made, nothing is started.
                    startActivityForResult(IntentUtils.getCaptureIntent(FileProvider.getUriForFile(requireActivity(),
                            requireActivity().getPackageName() + ".fileprovider", imageFile)), REQUEST_TAKE_PHOTO);
                }
                break;
            case R.id.tv_choose_from_album:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera, album or crop screen ends here, leaving the sheet open and
        // the listener uncalled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            startCrop(cameraImagePath);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // The picked content is copied to a file when it is not one already.
            File file = UriUtils.uri2File(data.getData());
            if (file != null) {
                startCrop(file.getAbsolutePath());
            }
        } else if (requestCode == REQUEST_CROP && data != null) {
            // path is null when the crop screen sent no such extra; the sheet is dismissed before
            // the listener hears of the path.
            String path = data.getStringExtra("crop_finished_image_path");
            dismiss();
            if (listener != null) {
                listener.onImageCropped(path);
            }
        }
    }

    public final void startCrop(String imagePath) {
        Intent intent = new Intent(getActivity(), ImageCropActivity.class);
        intent.putExtra("image_path", imagePath);
        startActivityForResult(intent, REQUEST_CROP);
    }

    public interface CropListener {
        void onImageCropped(String imagePath);
    }
}
