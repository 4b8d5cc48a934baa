package com.elrizo.jiacommunity.ui.scanqr;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityScanQrBinding;

/**
 * 扫一扫. Shows the scan frame with its line sweeping from top to bottom.
 */
public class ScanQRActivity extends BaseActivity<ActivityScanQrBinding> {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        setTitleText("扫一扫");
        // Posted so the frame has its height when the sweep is measured.
        binding.flScanBorder.post(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation = new TranslateAnimation(0, 0, 0, binding.flScanBorder.getHeight());
                animation.setDuration(2000);
                animation.setRepeatCount(Animation.INFINITE);
                binding.ivScanLine.startAnimation(animation);
            }
        });
    }
}
