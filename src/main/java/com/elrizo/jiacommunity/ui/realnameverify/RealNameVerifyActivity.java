/*
 * Collects a real name and an ID card number, checks the number, and hands both to
 * RealNameVerifyFaceActivity under request code 300. The next button is enabled only while both
 * fields pass a length check. User info is loaded on create and again after a successful face
 * check, and decides whether the edit form or the verified details are shown. The face screen
 * returns an action code that either refreshes that info, reopens the form or closes this screen.
 * When started in need_real_name_verify_mode, a passed face check followed by a refreshed user
 * info ends this screen with RESULT_OK.
 */
package com.elrizo.jiacommunity.ui.realnameverify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityRealNameVerifyBinding;
import com.elrizo.jiacommunity.model.User;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.session.UserSession;
import app.config.ApiError;
import app.realname.RealNameUserInfoErrorHandler;

import rxhttp.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RealNameVerifyActivity extends BaseActivity<ActivityRealNameVerifyBinding> {
    /**
     * Read from the launch extras; a completed face check ends this screen with RESULT_OK only
     * when this is true.
     */
    public boolean needRealNameVerify = false;
    /**
     * Set by action 1 and cleared by action 2 in onActivityResult, then read in updateUserInfo
     * together with needRealNameVerify.
     */
    public boolean faceVerifyPassed;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            // Defaults to false when the extra is absent, and stays false when no bundle is passed
            // at all.
            needRealNameVerify = bundle.getBoolean("need_real_name_verify_mode", false);
        }
    }

    @Override
    public void initView() {
        //根据手机屏幕的尺寸，等比设置实名认证页面的头部背景图的高度。
        binding.ivRealNameTopBg.post(() -> {
            // Posted so it runs after the view is attached and has its RelativeLayout params. The
            // height keeps a 750:433 shape, e.g. a width of 1080 gives 1080*433/750 = 623 after
            // integer division.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivRealNameTopBg.getLayoutParams();
            params.height = ScreenUtils.getScreenWidth() * 433 / 750;
            binding.ivRealNameTopBg.setLayoutParams(params);
        });

        // One watcher serves both fields, so editing either one re-evaluates the pair.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String realName = binding.etRealNameVerifyName.getText().toString().trim();
                String realNameCardNo = binding.etRealNameVerifyCardNo.getText().toString().trim();
                // Only a length check on the trimmed text: a non-empty name and at least 18
                // characters of card number. The exact format is checked later in onClick. The
                // disabled state is shown at half opacity.
                if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(realNameCardNo) && realNameCardNo.length() >= 18) {
                    binding.tvRealNameVerifyNext.setClickable(true);
                    binding.tvRealNameVerifyNext.setAlpha(1.0f);
                } else {
                    binding.tvRealNameVerifyNext.setClickable(false);
                    binding.tvRealNameVerifyNext.setAlpha(0.5f);
                }
            }
        };
        binding.etRealNameVerifyName.addTextChangedListener(textWatcher);
        binding.etRealNameVerifyCardNo.addTextChangedListener(textWatcher);
        // Clicks are handled in this activity's onClick override.
        binding.tvRealNameVerifyNext.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("实名认证");
        // The first load decides which panel is shown; onActivityResult calls loadUserInfo again
        // after a passed face check.
        loadUserInfo();
    }

    @SuppressLint("CheckResult")
    public final void loadUserInfo() {
        // Without a token no request is made, so neither the session status nor the views change.
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            return;
        }
        // Results are observed on the main thread because updateUserInfo changes views; errors go
        // to the shared RealNameUserInfoErrorHandler.
        RxHttp.get("user/users/info")
                .asData(User.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateUserInfo, RealNameUserInfoErrorHandler.instance);
    }

    private void updateUserInfo(User user) throws Exception {
        if (user != null) {
            int status = user.getRealNameStatus();
            // The status is stored in the session before any view changes, even when this screen
            // is about to finish.
            UserSession.getInstance().setRealNameStatus(status);
            // Both flags can only be true after action 1 in onActivityResult. finish() does not
            // stop the rest of this method, so the panels below are still updated.
            if (needRealNameVerify && faceVerifyPassed) {
                setResult(Activity.RESULT_OK);
                finish();
            }
            // 实名认证状态：1表示已认证
            if (status == 1) {
                binding.rlRealNameVerifyEdit.setVisibility(View.GONE);
                binding.llRealNameVerifyFinished.setVisibility(View.VISIBLE);
                binding.tvRealName.setText(user.getTruename());
                binding.tvRealNameCardNo.setText(user.getIdCard());
            } else {
                // Any status other than 1 shows the edit form again.
                binding.rlRealNameVerifyEdit.setVisibility(View.VISIBLE);
                binding.llRealNameVerifyFinished.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_real_name_verify_next) {
            String cardNo = binding.etRealNameVerifyCardNo.getText().toString().trim();
            String name = binding.etRealNameVerifyName.getText().toString().trim();
            // 校验身份证号的合法性
            if (!RegexUtils.isIDCard18Exact(cardNo)) {
                // An invalid number only shows a toast; the button stays enabled and nothing is
                // launched.
                ToastUtils.showShort("请输入有效的身份证号码");
            }
            else {
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("cardNo", cardNo);
                // Request code 300 must match the check in onActivityResult, and the keys name and
                // cardNo are the ones the face screen reads in initData.
                openActivityForResult(RealNameVerifyFaceActivity.class, bundle, 300);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as leaving with the back button, and any result
        // without an intent is ignored.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK && data != null) {
            // Action codes come from the face screen's buttons: 1 after success, 2 for retry, 3 to
            // finish after failure. A missing extra reads as 0 and falls to default.
            int action = data.getIntExtra("action", 0);
            switch (action) {
                // 人脸识别成功
                case 1: {
                    faceVerifyPassed = true;
                    // 刷新一下用户信息，以便更新实名认证的状态信息。
                    loadUserInfo();
                }
                break;
                // 重新认证
                case 2: {
                    faceVerifyPassed = false;
                    // Retry shows the form again so the name or number can be edited before
                    // another face check.
                    binding.rlRealNameVerifyEdit.setVisibility(View.VISIBLE);
                    binding.llRealNameVerifyFinished.setVisibility(View.GONE);
                }
                break;
                // 认证失败后结束
                case 3: {
                    finish();
                }
                break;
                default:
                    break;
            }
        }
    }

    // 获取失败时不做处理
    public static void ignoreUserInfoError(ApiError error) throws Exception {
    }
}
