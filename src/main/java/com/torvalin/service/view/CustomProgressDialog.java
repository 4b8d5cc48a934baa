/*
 * Tracks the current loading dialog in the static sDialog, which all callers share. Every
 * showLoading overload ends in the three-argument form, which defaults the message to
 * MESSAGE_DEFAULT and cancelability to true. That form dismisses any dialog already showing, then
 * builds and shows a new one for an Activity that is not finishing. stopLoading dismisses the
 * dialog and clears the reference. The static methods are synchronized on the class, so their
 * steps on sDialog do not interleave across threads.
 */
package com.torvalin.service.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvalin.service.R;

import java.lang.ref.WeakReference;

/**
 * Custom progress dialog
 *
 */
public class CustomProgressDialog extends Dialog implements
        DialogInterface.OnCancelListener {

    private static volatile CustomProgressDialog sDialog;
    private WeakReference<Context> mContext;
    private static final String MESSAGE_DEFAULT = "加载中";
    private CharSequence message;

    private RotateLoadingView mLoadingView;

    private CustomProgressDialog(Context context, CharSequence message) {
        super(context, R.style._JX_CustomProgressDialog);
        mContext = new WeakReference<>(context);
        this.message = message;
    }

    public static synchronized void showLoading(final Context context) {
        CustomProgressDialog.showLoading(context, MESSAGE_DEFAULT);
    }

    public static synchronized void showLoading(final Context context,
            final boolean cancel) {
        CustomProgressDialog.showLoading(context, MESSAGE_DEFAULT, cancel);
    }

    public static synchronized void showLoading(final Context context,
            final CharSequence message) {
        CustomProgressDialog.showLoading(context, message, true);
    }

    public static synchronized void showLoading(final Context context,
            final CharSequence message, final boolean cancel) {

        // A new request dismisses the old dialog even when the new context is rejected below. In
        // that case sDialog keeps pointing at the dismissed instance until stopLoading or the next
        // accepted call.
        if (null != CustomProgressDialog.sDialog
                && CustomProgressDialog.sDialog.isShowing()) {
            CustomProgressDialog.sDialog.dismiss();
        }

        // Any context that is not an Activity, including null, returns here with nothing shown.
        if (!(context instanceof Activity)) { // 非Activity的Context不显示等待对话框
            return;
        }

        CustomProgressDialog.sDialog = new CustomProgressDialog(context,
                message);
        CustomProgressDialog.sDialog.setCancelable(cancel);
        // show() is skipped while the Activity is finishing, and the unshown dialog stays in
        // sDialog.
        if (null != CustomProgressDialog.sDialog
                && !CustomProgressDialog.sDialog.isShowing()
                && !((Activity) context).isFinishing()) {
            CustomProgressDialog.sDialog.show();
        }
    }

    public static synchronized void stopLoading() {
        if (null != CustomProgressDialog.sDialog
                && CustomProgressDialog.sDialog.isShowing()) {
            CustomProgressDialog.sDialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next showLoading starts from null.
        CustomProgressDialog.sDialog = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops the rotating view that onCreate started.
        mLoadingView.stop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._jx_custom_progress_dialog);

        TextView messageTxv = findViewById(R.id.custom_progress_dialog_message);
        mLoadingView = findViewById(R.id.custom_progress_dialog_loading_view);
        // A null or empty message leaves the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            messageTxv.setText(message);
        }
        // Starts the animation each time onCreate runs, which is on the first show of each new
        // instance.
        mLoadingView.start();
    }
}
