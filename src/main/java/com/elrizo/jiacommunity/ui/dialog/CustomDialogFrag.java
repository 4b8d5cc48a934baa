/*
 * Shows a one-line question with an ok button and an optional cancel button, and tells a
 * ButtonListener which one was pressed. initData fills title and showCancelBtn from the bundle it
 * receives, and initView applies those fields to the views, so the text and the cancel button's
 * visibility are set once, when the view is built.
 */
package com.elrizo.jiacommunity.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseDialogFragment;
import com.elrizo.jiacommunity.databinding.FragmentDialogCustomBinding;

/**
 * Question dialog with an ok and a cancel button. The arguments give the "title" text and, under
 * "is_show_cancel_btn" (true when absent), whether the cancel button and its divider show. Either
 * button closes the dialog before the listener hears of it.
 */
public class CustomDialogFrag extends BaseDialogFragment<FragmentDialogCustomBinding> {

    public String title;
    public boolean showCancelBtn;
    public ButtonListener listener;

    @Override
    public void initData(Bundle savedInstanceState) {
        title = savedInstanceState.getString("title");
        // The default true keeps the cancel button when the key is missing; false hides the button
        // and the divider beside it.
        showCancelBtn = savedInstanceState.getBoolean("is_show_cancel_btn", true);
    }

    @Override
    public void initView() {
        binding.tvTitleFragmentDialogCustom.setText(title);
        if (!showCancelBtn) {
            binding.tvCancelFragmentDialogCustom.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        }
        binding.tvOkFragmentDialogCustom.setOnClickListener(this);
        binding.tvCancelFragmentDialogCustom.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes false, where the bottom sheets in this package pass true.
        useLayoutBackground(false);
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok_fragment_dialog_custom:
                // The dialog is dismissed before the callback, so a listener that opens another
                // dialog does so while this one is already closing; with no listener, either
                // button only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onOkClick();
                }
                break;
            case R.id.tv_cancel_fragment_dialog_custom:
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
            default:
                break;
        }
    }

    public interface ButtonListener {
        void onOkClick();

        void onCancelClick();
    }
}
