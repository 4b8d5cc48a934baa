/*
 * Builds dialogs that inflate a subclass's layout and show it at a chosen spot on the screen. The
 * constructor only stores the layout id. The first show() runs onCreate, which sets the content
 * view and then calls initView before bindListener, so listeners can rely on the views already
 * existing. Each show method calls show() first and only then edits the window's layout
 * parameters, so the placement applies to the dialog already on screen.
 */
package com.torvalin.service.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.torvalin.service.TorvaLinService;
import com.torvalin.service.R;
import com.torvalin.service.util.ScreenUtil;
import com.torvalin.service.util.Util;

public abstract class BaseBottomDialog extends Dialog {

	private Context context;
	private int layoutId;

	public BaseBottomDialog(Context context, int layoutId) {
		super(context, R.style._jx_bottom_dialog_window_style);
		this.context = context;
		this.layoutId = layoutId;
	}

	/**
	 * 屏蔽back按钮
	 */
	public void cancelBackKey() {
		// Returning true for BACK and SEARCH consumes both the down and up events, so neither key
		// reaches the dialog. setCancelable(false) below also turns off the framework's own
		// back-press cancel.
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_SEARCH:
				case KeyEvent.KEYCODE_BACK:
					return true;
				}
				return false;
			}
		});

		setCancelable(false);

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		initView();
		bindListener();
	}

	public abstract void initView();

	public abstract void bindListener();

	public void showDialog() {
		show();
		Window window = this.getWindow();
		window.setWindowAnimations(R.style._jx_bottom_dialog_style);
		WindowManager.LayoutParams wl = window.getAttributes();
		int screenHeith = ScreenUtil.screenHeight;
		int screenWidth = ScreenUtil.screenWidth;
		wl.x = 0;
		// x is 0 and y is the full screen height, with full screen width and content height. The
		// animation style is set before these parameters are pushed through
		// onWindowAttributesChanged.
		wl.y = screenHeith;
		wl.width = screenWidth;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);
	};

	public void showRightAndTopDialog() {
		show();
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		int screenHeith = ScreenUtil.screenHeight;
		int screenWidth = ScreenUtil.screenWidth;
		wl.x = screenWidth;
		wl.y = -screenHeith;
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);
	};
	
	public void showRightTopDialog() {
		show();
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		int screenWidth = ScreenUtil.screenWidth;
		// The 45 dp top margin is converted with the service-wide context, while the 150 by 200 dp
		// size uses the dialog's own context. With gravity TOP, y is measured from the top edge.
		int screenMarginToptPixel = Util.dpToPixel(TorvaLinService.getContext(), 45);
		int width = Util.dpToPixel(context, 150);
		int height = Util.dpToPixel(context, 200);
		wl.x = screenWidth;
		wl.y = screenMarginToptPixel;
		wl.width = width;
		wl.height = height;
		window.setGravity(Gravity.TOP);
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);
	};

}
