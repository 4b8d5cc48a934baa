/*
 * Attaches the same caller-supplied click listener to both option views of a bottom dialog, so the
 * caller tells the two choices apart by view id.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.view.View;

import com.torvalin.service.R;

/**
 * 底部弹出的图片来源选择：拍照（camara_picture）或从相册选择（select_picture），点击交给调用方处理
 */
public class UploadPicturePopupWindow extends BaseBottomDialog {

    private final View.OnClickListener mOnClickListener;
    private View mCameraView;
    private View mSelectView;

    public UploadPicturePopupWindow(Context context, int layoutId, View.OnClickListener onClickListener) {
        super(context, layoutId);
        mOnClickListener = onClickListener;
    }

    @Override
    public void initView() {
        // The layout passed to the constructor must contain both ids; otherwise these are null and
        // bindListener fails.
        mCameraView = findViewById(R.id.camara_picture);
        mSelectView = findViewById(R.id.select_picture);
    }

    @Override
    public void bindListener() {
        // Uses the views found in initView, so initView must run first.
        mCameraView.setOnClickListener(mOnClickListener);
        mSelectView.setOnClickListener(mOnClickListener);
    }
}
