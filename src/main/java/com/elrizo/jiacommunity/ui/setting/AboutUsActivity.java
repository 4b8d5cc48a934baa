/*
 * Shows the about screen: a version label, a row that opens the app's store page and a row that
 * opens a share sheet. initView fills the label and wires both rows to this activity's onClick,
 * which dispatches on the clicked view's id. The share path decodes the app icon and passes it to
 * whichever of the dialog's two channels the user picks, along with a fixed title, text and link.
 */
package com.elrizo.jiacommunity.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityAboutUsBinding;
import com.elrizo.jiacommunity.model.ShareData;
import com.elrizo.jiacommunity.ui.dialog.ShareBottomDialog;
import com.elrizo.jiacommunity.ui.lifepay.LifePayMainActivity;

import app.image.ShareUtils;
import com.blankj.utilcode.util.AppUtils;

/**
 * function: 关于我们
 */

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The label shows "v" followed by AppUtils.getAppVersionName(); SettingActivity builds its version line from
        // the same call.
        binding.tvAboutUsVersion.setText("当前版本：v" + AppUtils.getAppVersionName());
        // LifePayMainActivity is reachable from the label only when AppUtils.isAppDebug() is true; otherwise the
        // label gets no listener.
        if (AppUtils.isAppDebug()) {
            binding.tvAboutUsVersion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActivity(LifePayMainActivity.class);
                }
            });
        }

        // Passing this compiles only because BaseActivity implements View.OnClickListener, so both
        // rows land in onClick below.
        binding.rlAboutUsShare.setOnClickListener(this);
        binding.rlAboutUsMarkGrade.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Any id other than the two rows does nothing beyond super.onClick.
        switch (view.getId()) {
            case R.id.rl_about_us_mark_grade:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                break;
            case R.id.rl_about_us_share:
                // The icon is decoded once per tap, before the dialog opens, and both callbacks
                // below capture this same bitmap.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_app);
                ShareBottomDialog bottomDialog = new ShareBottomDialog();
                bottomDialog.show(getSupportFragmentManager(), "sf");
                bottomDialog.setShareDialogListener(new ShareBottomDialog.ShareListener() {
                    @Override
                    public void onShareWechat() {
                        // The WeChat and Moments callbacks build identical ShareData and differ
                        // only in which ShareUtils method they call.
                        ShareData data = new ShareData();
                        data.setTitle("安家苑·智生活");
                        data.setContent("下载安家苑 APP ，体验智慧社区生活");
                        data.setUrl("http://h5.neighborhood.example/appload");
                        data.setShareBitmap(bitmap);
                        ShareUtils.shareToWechat(data);
                    }

                    @Override
                    public void onShareMoments() {
                        ShareData data = new ShareData();
                        data.setTitle("安家苑·智生活");
                        data.setContent("下载安家苑 APP ，体验智慧社区生活");
                        data.setUrl("http://h5.neighborhood.example/appload");
                        data.setShareBitmap(bitmap);
                        ShareUtils.shareToMoments(data);
                    }
                });
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("关于我们");
    }
}
