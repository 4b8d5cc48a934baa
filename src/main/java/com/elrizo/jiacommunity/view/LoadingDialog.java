package com.elrizo.jiacommunity.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.elrizo.jiacommunity.base.BaseDialogFragment;
import com.elrizo.jiacommunity.databinding.FragmentDialogLoadingBinding;

/**
 * Loading dialog; a non-empty message replaces the layout's default text.
 */
public class LoadingDialog extends BaseDialogFragment<FragmentDialogLoadingBinding> {

    public String message;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        showMessage();
    }

    @Override
    public void onStart() {
        super.onStart();
        useLayoutBackground(false);
    }

    /**
     * May be called before or after the dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
        if (binding != null) {
            showMessage();
        }
    }

    public final void showMessage() {
        if (!TextUtils.isEmpty(message)) {
            binding.commonDialogTvInformation.setText(message);
        }
    }
}
