/*
 * Gives dialogs a shared layout-then-listeners lifecycle and three ways to size the window once
 * shown. showBottomDialog stretches the window to full screen width and applies the bottom
 * animation style. showDialog and showMiddleDialog narrow it to the screen width minus 30 dp or 40
 * dp. layoutId and mContext are public and are read at show time, so they can be replaced before
 * the first show.
 */
package com.torvalin.service.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.torvalin.service.TorvaLinService;
import com.torvalin.service.R;
import com.torvalin.service.util.ScreenUtil;
import com.torvalin.service.util.Util;

/**
 * Same inflate-then-initViews-then-bindListener order as BaseBottomDialog. The two constructors
 * differ only in style, and the boolean is never read.
 */
public abstract class BaseDialog extends Dialog {

	public int layoutId;
	public Context mContext;

	public BaseDialog(Context context, int layoutId) {
		super(context, R.style._jx_base_dialog);
		mContext = context;
		this.layoutId = layoutId;
	}

	public BaseDialog(Context context, int layoutId, boolean temp) {
		super(context, R.style._JX_Dialog);
		mContext = context;
		this.layoutId = layoutId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		initViews();
		bindListener();
	}

	public abstract void initViews();

	public abstract void bindListener();

	/**
	 * 底部弹出
	 */
	public void showBottomDialog() {
		show();
		Window window = this.getWindow();
		window.setWindowAnimations(R.style._jx_bottom_dialog_style);
		WindowManager.LayoutParams wl = window.getAttributes();
		int screenHeith = ScreenUtil.screenHeight;
		int screenWidth = ScreenUtil.screenWidth;
		wl.x = 0;
		// x is 0 and y is the screen height, with wrap-content height. These parameters are pushed
		// with onWindowAttributesChanged, whereas the centred variants use Window.setAttributes.
		wl.y = screenHeith;
		wl.width = screenWidth;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * 居中
	 */
	public void showDialog() {
		// A finishing Activity is replaced by the service-wide context, which is then used only
		// for the dp-to-pixel conversion. The dialog's window keeps the context given to the
		// constructor.
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			mContext = TorvaLinService.getContext();
		}
		show();
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ScreenUtil.screenWidth - Util.dpToPixel(mContext, 30);
		window.setAttributes(wl);
	}

	/**
	 * 居中
	 */
	public void showMiddleDialog() {
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			mContext = TorvaLinService.getContext();
		}
		show();
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ScreenUtil.screenWidth - Util.dpToPixel(mContext, 40);
		window.setAttributes(wl);
	}

}
