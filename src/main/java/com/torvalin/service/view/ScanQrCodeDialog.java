/*
 * A confirmation dialog with a single tappable text view. Tapping the text closes the dialog and
 * then runs the optional confirm callback. bindListener uses the view that initViews looks up, so
 * initViews has to run first.
 */
package com.torvalin.service.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvalin.service.R;

public class ScanQrCodeDialog extends BaseDialog implements View.OnClickListener {

    private OnConfirmClickListener onConfirmClickListener;
    private TextView mContentView;

    private String content;

    public ScanQrCodeDialog(Context context, OnConfirmClickListener onConfirmClickListener, String content) {
        super(context, R.layout._jx_zhjx_scan_qrcode_dialog);
        this.content = content;
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * With this constructor content stays null, so initViews keeps the text the layout already
     * has.
     */
    public ScanQrCodeDialog(Context context, OnConfirmClickListener onConfirmClickListener) {
        super(context, R.layout._jx_zhjx_scan_qrcode_dialog);
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void bindListener() {
        mContentView.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        mContentView = findViewById(R.id.zhjx_scan_qrcode_dialog_content);
        // Custom text replaces the layout text only when it is non-null and non-empty.
        if(!TextUtils.isEmpty(content))
            mContentView.setText(content);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the id check, so it is already gone when the callback runs.
        dismiss();
        if (v.getId() == R.id.zhjx_scan_qrcode_dialog_content) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick();
            }
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }


}
