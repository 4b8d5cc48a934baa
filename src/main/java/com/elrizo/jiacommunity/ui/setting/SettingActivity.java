/*
 * Builds the settings screen and routes taps on its rows. Rows that need a signed-in user appear
 * only when UserSession holds a non-empty token. onCreate then fetches the user's special list,
 * whose first entry can reveal a developer web row or a QR-scan row. onClick dispatches each row
 * by view id: password, notification settings, a cache-clear confirmation, logout, two fixed web
 * pages, about and the two special rows.
 */
package com.elrizo.jiacommunity.ui.setting;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivitySettingBinding;
import com.elrizo.jiacommunity.model.UserSpecial;
import com.elrizo.jiacommunity.ui.dialog.CustomDialogFrag;
import com.elrizo.jiacommunity.ui.scanqr.ScanQRActivity;
import com.elrizo.jiacommunity.ui.web.DevWebOriActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.CleanUtils;
import app.session.UserSession;
import app.config.ApiError;
import app.net.callback.SpecialListErrorHandler;
import com.elrizo.jiacommunity.util.NotificationSettingsOpener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * @Function 设置界面
 */

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    @Override
    public void initView() {
        // A missing or empty token counts as signed out, which hides the password and logout rows.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            //修改密码
            binding.rlSettingSetPassword.setVisibility(View.GONE);
            //退出登录
            binding.tvSettingLogOut.setVisibility(View.GONE);
        } else {
            binding.rlSettingSetPassword.setVisibility(View.VISIBLE);
            binding.tvSettingLogOut.setVisibility(View.VISIBLE);
        }
        binding.tvSettingVersionCode.setText("版本号  v" + AppUtils.getAppVersionName());
        binding.rlSettingSetPassword.setOnClickListener(this);
        binding.rlSettingSetNotification.setOnClickListener(this);
        binding.rlSettingSetClearCache.setOnClickListener(this);
        binding.tvSettingLogOut.setOnClickListener(this);
        binding.tvSettingUserAgreement.setOnClickListener(this);
        binding.tvSettingPrivacy.setOnClickListener(this);
        binding.rlSettingSetAboutUs.setOnClickListener(this);
        binding.rlSettingDevelop.setOnClickListener(this);
        binding.rlSettingCheck.setOnClickListener(this);
        // The developer row follows the same token rule, but handleSpecialList may change it
        // later; the check row's visibility is not set here.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            binding.rlSettingDevelop.setVisibility(View.GONE);
        } else {
            binding.rlSettingDevelop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("设置");
        // The list is fetched from onCreate, so it is loaded again each time the activity is
        // created, not on resume.
        loadSpecialList();
    }

    @SuppressLint("CheckResult")
    public final void loadSpecialList() {
        // Without a token no request is made, so the rows stay as initView left them.
        if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            RxHttp.get("user/users-special/list")
                    .asDataList(UserSpecial.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSpecialList, SpecialListErrorHandler.instance);
        }
    }

    private void handleSpecialList(List<UserSpecial> userSpecials) throws Exception {
        // Only the first entry's specialId is read; a null or empty list changes nothing.
        if (userSpecials != null && userSpecials.size() > 0) {
            int id = userSpecials.get(0).getSpecialId();
            // For example, specialId 2 shows the check row and leaves the developer row as the
            // token rule set it. specialId 1 shows the developer row and leaves the check row
            // untouched. Any other id hides both rows.
            if (id == 1) {
                binding.rlSettingDevelop.setVisibility(View.VISIBLE);
            } else if (id == 2) {
                binding.rlSettingCheck.setVisibility(View.VISIBLE);
            } else {
                binding.rlSettingDevelop.setVisibility(View.GONE);
                binding.rlSettingCheck.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            //修改密码
            case R.id.rl_setting_set_password:
                openActivity(SettingPasswordActivity.class);
                break;
            //推送设置
            case R.id.rl_setting_set_notification:
                // Below API 21 this tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NotificationSettingsOpener.open(SettingActivity.this);
                }
                break;
            //清除缓存
            case R.id.rl_setting_set_clear_cache:
                CustomDialogFrag dialog = new CustomDialogFrag();
                Bundle bundle = new Bundle();
                // The question is passed under the title key. OK clears the internal cache and
                // shows a toast, while Cancel does nothing.
                bundle.putString("title", "是否清除应用缓存？");
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "CustomDialogFrag");
                dialog.setListener(new CustomDialogFrag.ButtonListener() {
                    @Override
                    public void onOkClick() {
                        CleanUtils.cleanInternalCache();
                        ToastUtils.showShort("清除缓存成功");
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                break;
            //退出登录
            case R.id.tv_setting_log_out:
                // The steps run in this order: the push alias is reset with sequence 1, the
                // session is cleared, login_status_change is posted, and the screen closes.
                JPushInterface.setAlias(SettingActivity.this, 1, "");
                UserSession.getInstance().clear();
                BusUtils.post("login_status_change");
                finish();
                break;
            //用户协议
            case R.id.tv_setting_user_agreement:
                // Both web pages turn off the favorite and share options and pass their own url
                // and title.
                Bundle agreementBundle = new Bundle();
                agreementBundle.putString("url", "http://h5.neighborhood.example/xy");
                agreementBundle.putBoolean("show_favorite", false);
                agreementBundle.putBoolean("show_share", false);
                agreementBundle.putString("title", "用户协议");
                openActivityWithBundle(WebActivity.class, agreementBundle);
                break;
            //隐私政策
            case R.id.tv_setting_privacy:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "http://h5.neighborhood.example/ys");
                privacyBundle.putBoolean("show_favorite", false);
                privacyBundle.putBoolean("show_share", false);
                privacyBundle.putString("title", "隐私政策");
                openActivityWithBundle(WebActivity.class, privacyBundle);
                break;
            //关于我们
            case R.id.rl_setting_set_about_us:
                openActivity(AboutUsActivity.class);
                break;
            // These two rows can be tapped only when visible, which depends on the token and on
            // handleSpecialList.
            case R.id.rl_setting_develop:
                openActivity(DevWebOriActivity.class);
                break;
            case R.id.rl_setting_check:
                openActivity(ScanQRActivity.class);
                break;
        }
    }

    /**
     * The body is empty, so the error is never shown to the user.
     */
    public static void onSpecialLoadError(ApiError error) throws Exception {

    }
}
