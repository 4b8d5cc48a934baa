/*
 * Shows a title, a message and up to two buttons in a fixed layout, and reports button taps to
 * callers. Constructors and public flags only record choices. initViews applies text, visibility
 * and gravity once, on the first show, so setTextGravity, setTitleGone and flag changes must come
 * before that. onClick calls whichever callbacks are set and then dismisses the dialog unless
 * isAutoDismiss is false.
 */
package com.torvalin.service.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvalin.service.TorvaLinService;
import com.torvalin.service.R;
import com.torvalin.service.util.ScreenUtil;
import com.torvalin.service.util.Util;

public class CommonDialog extends BaseDialog implements View.OnClickListener {

	private TextView mCancelView;
	private TextView mConfirmView;
	private TextView mTitleTextView;
	private TextView mContentTextView;

	private String title;
	private String content;
	private String cancel;
	private String confirm;
	private CancelButton cancelButton;
	private OkButton okButton;
	/**
	 * This field hides BaseDialog's public mContext. Every method in this class reads this copy,
	 * so reassigning the base field has no effect here.
	 */
	private Context mContext;
	private OnButtonClickListener onButtonClickListener;
	/**
	 * Applied only when greater than zero, so both the default -1 and 0 leave the layout's own
	 * gravity and padding.
	 */
	private int textalign = -1;// 内容文字的对齐方式
	public boolean isNoWifi = false;
	public boolean isShowCancel = true;
	public boolean isShowConfirm = true;
	public boolean isShowContent = true;
	public boolean isShowTitle = true;
	public boolean isAutoDismiss = true; // 点击是否取消对话框

	/**
	 * Sentinel meaning "keep the layout's gravity". titleGravity and contentGravity start at this
	 * value and are applied only when changed.
	 */
	public static final int GRAVITY_DEFAULT = -1;
	private int titleGravity = GRAVITY_DEFAULT;
	private int contentGravity = GRAVITY_DEFAULT;

	public CommonDialog(Context context, CancelButton cancelButton,
			OkButton okButton) {
		super(context, R.layout._jx_common_dialog);
		this.cancelButton = cancelButton;
		this.okButton = okButton;
		this.mContext = context;
	}

	public CommonDialog(Context context, String title, String content,
			CancelButton cancelButton, OkButton okButton) {
		super(context, R.layout._jx_common_dialog);
		this.title = title;
		this.content = content;
		this.cancelButton = cancelButton;
		this.okButton = okButton;
		this.mContext = context;
	}

	public CommonDialog(Context context, String title, String content,
			CancelButton cancelButton, OkButton okButton, boolean isNoWifi) {
		super(context, R.layout._jx_common_dialog);
		this.title = title;
		this.content = content;
		this.cancelButton = cancelButton;
		this.okButton = okButton;
		this.isNoWifi = isNoWifi;
		this.mContext = context;
	}

	public CommonDialog(Context context, String title, String content,
			CancelButton cancelButton, OkButton okButton, int textalign) {
		super(context, R.layout._jx_common_dialog);
		this.title = title;
		this.content = content;
		this.cancelButton = cancelButton;
		this.okButton = okButton;
		this.textalign = textalign;
		this.mContext = context;
	}

	public CommonDialog(Context context, String title, String content,
			String cancel, String confirm,
			OnButtonClickListener onButtonClickListener) {
		super(context, R.layout._jx_common_dialog);
		this.title = title;
		this.content = content;
		this.cancel = cancel;
		this.confirm = confirm;
		this.mContext = context;
		this.onButtonClickListener = onButtonClickListener;
	}

	public CommonDialog(Context context, String title, String content,
			String cancel, String confirm, boolean isShowCancel,
			boolean isShowConfirm,
			OnButtonClickListener onButtonClickListener) {
		super(context, R.layout._jx_common_dialog);
		this.title = title;
		this.content = content;
		this.cancel = cancel;
		this.confirm = confirm;
		this.isShowCancel = isShowCancel;
		this.isShowConfirm = isShowConfirm;
		this.mContext = context;
		this.onButtonClickListener = onButtonClickListener;
	}

	public CommonDialog(Context context, String title, String content,
			String cancel, String confirm, boolean isShowCancel,
			boolean isShowConfirm, boolean isShowContent,
			OnButtonClickListener onButtonClickListener) {
		super(context, R.layout._jx_common_dialog);
		this.title = title;
		this.content = content;
		this.cancel = cancel;
		this.confirm = confirm;
		this.isShowCancel = isShowCancel;
		this.isShowConfirm = isShowConfirm;
		this.isShowContent = isShowContent;
		this.mContext = context;
		this.onButtonClickListener = onButtonClickListener;
	}

	/**
	 * Rounds to the nearest pixel. With density 2.0, 20 dp gives 40.5, which truncates to 40. With
	 * density 1.5, 10 dp gives 15.5, which truncates to 15.
	 */
	private int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void initViews() {
		mCancelView = findViewById(R.id.common_dialog_cancel);
		mConfirmView = findViewById(R.id.common_dialog_confirm);
		mTitleTextView = findViewById(R.id.common_dialog_title);
		mContentTextView = findViewById(R.id.common_dialog_content);
		// Besides gravity, this sets padding of 20 dp left and 10 dp top and bottom with zero
		// right padding, replacing the layout's padding on all four sides.
		if (textalign > 0) {
			mContentTextView.setGravity(textalign);
			mContentTextView.setPadding(dip2px(mContext, 20),
					dip2px(mContext, 10), 0, dip2px(mContext, 10));
		}
		// Null or empty strings leave the text already in the layout, so a caller can omit the
		// title, content or button labels and keep the layout defaults.
		if (!TextUtils.isEmpty(title)) {
			mTitleTextView.setText(title);
		}

		if (!TextUtils.isEmpty(content)) {
			mContentTextView.setText(content);
		}
		if (!TextUtils.isEmpty(confirm)) {
			mConfirmView.setText(confirm);
		}

		if (!TextUtils.isEmpty(cancel)) {
			mCancelView.setText(cancel);
		}
		if (!isShowCancel) {
			mCancelView.setVisibility(View.GONE);
		}
		if (!isShowConfirm) {
			mConfirmView.setVisibility(View.GONE);
		}
		if (!isShowTitle) {
			mTitleTextView.setVisibility(View.GONE);
		}
		if (titleGravity != GRAVITY_DEFAULT) {
			mTitleTextView.setGravity(titleGravity);
		}
		// This runs after the textalign branch, so a contentGravity from setTextGravity wins over
		// textalign's gravity, while textalign's padding stays.
		if (contentGravity != GRAVITY_DEFAULT) {
			mContentTextView.setGravity(contentGravity);
		}
		if (!isShowContent) {
			mContentTextView.setVisibility(View.GONE);
		}

	}

	@Override
	public void bindListener() {
		mCancelView.setOnClickListener(this);
		mConfirmView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Confirm runs OkButton.click before onConfirmClick, and both fire when both are set.
		// Cancel follows the same order with its own pair.
		if (id == R.id.common_dialog_confirm) {
			if (okButton != null) {
				okButton.click();
			}
			if (onButtonClickListener != null) {
				onButtonClickListener.onConfirmClick();
			}

		} else if (id == R.id.common_dialog_cancel) {
			if (cancelButton != null) {
				cancelButton.click();
			}
			if (onButtonClickListener != null) {
				onButtonClickListener.onCancelClick();
			}

		}
		// Dismissal comes after the callbacks, so they run while the dialog is still showing. With
		// isAutoDismiss false the dialog stays open and the caller must dismiss it.
		if (isAutoDismiss) {
			dismiss();
		}
	}

	/**
	 * 居中 pixel距离
	 */
	public void showMiddleDialog(int pixel) {
		// The argument is passed to Util.dpToPixel just as the fixed 40 is in showMiddleDialog(),
		// so the window is narrower than the screen by the converted amount. Unlike the
		// no-argument version, this one does not swap out a finishing Activity's context.
		show();
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ScreenUtil.screenWidth - Util.dpToPixel(mContext, pixel);
		window.setAttributes(wl);
	}

	/**
	 * 居中
	 */
	@Override
	public void showMiddleDialog() {
		// This swaps this class's own mContext, not BaseDialog's field.
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			mContext = TorvaLinService.getContext();
		}
		show();
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ScreenUtil.screenWidth - Util.dpToPixel(mContext, 40);
		window.setAttributes(wl);
	}

	/**
	 * 屏蔽back按钮
	 */
	public void cancelBackKey() {
		// Consumes BACK and SEARCH key events, and setCancelable(false) also stops the framework's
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

	}

	/**
	 * initViews compares both values with GRAVITY_DEFAULT, so passing it for either one keeps that
	 * view's layout gravity. Call this before the first show.
	 */
	public void setTextGravity(int titleGravity, int contentGravity) {
		this.titleGravity = titleGravity;
		this.contentGravity = contentGravity;
	}

	/**
	 * Only initViews reads this flag, so it takes effect only if called before the first show.
	 */
	public void setTitleGone() {
		this.isShowTitle = false;
	}

	public interface OkButton {
		void click();
	}

	public interface CancelButton {
		void click();
	}

	/**
	 * A third callback style: onClick calls it in addition to OkButton or CancelButton, not
	 * instead of them.
	 */
	public interface OnButtonClickListener {
		void onConfirmClick();

		void onCancelClick();
	}
}
