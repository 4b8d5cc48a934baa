/*
 * Base screen for the SDK's activities. On create it sets mContext to itself and fills
 * ScreenUtil's display values if the width is not yet positive. It then sets the tint to the white
 * colour resource and registers with AppManager, and it unregisters on destroy. Subclasses also
 * get keyboard hiding and toast helpers.
 */
package com.torvalin.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.torvalin.service.util.ScreenUtil;
import com.torvalin.service.util.ToastManger;

import common.log.core.SdkLog;
import base.ui.tint.TintHelper;

/**
 * ClassName : BaseActivity
 * ClassDescription : 基类
 */
public class BaseActivity extends Activity {

	public InputMethodManager imm;
	/**Activity引用*/
	public Context mContext;
	/**
	 * 隐藏键盘
	 * @param context activity
	 */
	public void hideSoftInputFromWindow(Activity context) {
		if (context!=null) {
			try {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// getCurrentFocus() returns null when no view has focus; the exception that
				// follows is caught and logged, not thrown.
				imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				SdkLog.logError(e.toString());
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		if (ScreenUtil.screenWidth<=0) {
			ScreenUtil.initDisplay(this);
		}
		TintHelper.with(this).init().setColor(getResources().getColor(R.color._jx_white_color));
		AppManager.getAppManager().addActivity(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().removeActivity(this);
	}
	
	/**显示Toast*/
	public void showToast(String content) {
		ToastManger.showToast(this, content);
	}
}
