/*
 * Offers sharing to a WeChat friend or to moments and reports the choice to a ShareListener, which
 * does the actual share. Every button dismisses the sheet first; cancel calls nothing else.
 */
package com.elrizo.jiacommunity.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseDialogFragment;
import com.elrizo.jiacommunity.databinding.FragmentDialogShareBinding;

/**
 * Bottom sheet with the two WeChat share targets, friend and moments, and a cancel button. Each
 * choice closes the sheet; the listener does the sharing.
 */
public class ShareBottomDialog extends BaseDialogFragment<FragmentDialogShareBinding> {

    /**
     * May stay null; then both share rows just close the sheet.
     */
    public ShareListener listener;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        binding.llShareDialogWechatFriend.setOnClickListener(this);
        binding.llShareDialogWechatMoment.setOnClickListener(this);
        binding.tvShareDialogCancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        useLayoutBackground(true);
    }

    public void setShareDialogListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_share_dialog_wechat_friend:
                // The sheet is dismissed before the callback, so the listener runs with the sheet
                // closing, whichever of the two targets was picked.
                dismiss();
                if (listener != null) {
                    listener.onShareWechat();
                }
                break;
            case R.id.ll_share_dialog_wechat_moment:
                dismiss();
                if (listener != null) {
                    listener.onShareMoments();
                }
                break;
            case R.id.tv_share_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * One method per target: onShareWechat for the friend row, onShareMoments for the moments row.
     */
    public interface ShareListener {
        void onShareWechat();

        void onShareMoments();
    }
}
