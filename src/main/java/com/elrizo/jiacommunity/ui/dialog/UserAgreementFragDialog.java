package com.elrizo.jiacommunity.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseDialogFragment;
import com.elrizo.jiacommunity.databinding.FragmentDialogUserAgreementBinding;

/**
 * Asks for agreement to the user agreement before anything else starts. It cannot be dismissed by
 * back or outside taps: ok closes it and tells the listener, exit closes the host screen.
 */
public class UserAgreementFragDialog extends BaseDialogFragment<FragmentDialogUserAgreementBinding> {

    public AgreementListener listener;

    @Override
    public void initData(Bundle savedInstanceState) {
        setCancelable(false);
    }

    @Override
    public void initView() {
        binding.tvDialogUserAgreementOk.setOnClickListener(this);
        binding.tvDialogUserAgreementExit.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        useLayoutBackground(false);
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_dialog_user_agreement_ok:
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.tv_dialog_user_agreement_exit:
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    public interface AgreementListener {
        void onConfirm();
    }
}
