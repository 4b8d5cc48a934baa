/*
 * Links a phone number to a pending WeChat login and then completes that login. The code button
 * sends the typed number to the SMS endpoint. The submit button needs the agreement box, a valid
 * number and a code, then posts them with the WeChat id to the mobile-code login. Both clicks
 * share the mobile field and refresh it from the input before isValidMobile reads it. A successful
 * login stores the token and its head, then either reports back to the caller or opens the main
 * screen.
 */
package com.elrizo.jiacommunity.ui.perfectinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityPerfectInfoBinding;
import com.elrizo.jiacommunity.model.TokenRes;
import com.elrizo.jiacommunity.ui.login.LoginByMobileActivity;
import com.elrizo.jiacommunity.ui.main.MainActivity;

import com.blankj.utilcode.util.BusUtils;
import app.config.ApiError;
import app.config.ErrorCallback;
import app.session.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 绑定手机号. Opened when a WeChat login answers 200006 or 200009: the WeChat id under "open_id"
 * is sent with the mobile number and its SMS code, and the login then goes on as a mobile login.
 */
public class PerfectInfoActivity extends BaseActivity<ActivityPerfectInfoBinding> {

    /**
     * WeChat id taken from the launching extras and sent as openId with the login request.
     */
    public String openId;
    /**
     * When true, a successful login posts a login-status event and returns RESULT_OK to the
     * caller. When false, it opens MainActivity instead. Both paths finish this screen.
     */
    public boolean toastLogin;
    /**
     * Last trimmed number read from the input. isValidMobile checks this field rather than the
     * input, so each click assigns it first.
     */
    public String mobile;

    @Override
    public void initData(Bundle extras) {
        openId = extras.getString("open_id");
        // A missing toast_login key reads as false, so the success path then opens MainActivity.
        toastLogin = extras.getBoolean("toast_login");
    }

    @Override
    public void initView() {
        binding.etPerfectInfoMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text. Its click empties the
                // field, which hides the button again through this watcher.
                binding.ivPerfectInfoClearMobile.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // All three clicks are handled in onClick below.
        binding.ivPerfectInfoClearMobile.setOnClickListener(this);
        binding.timerViewPerfectInfo.setOnClickListener(this);
        binding.tvPerfectInfoSubmit.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivPerfectInfoClearMobile:
                binding.etPerfectInfoMobile.setText("");
                break;
            case R.id.timerViewPerfectInfo:
                // Read again here because the user may have edited the number since the last
                // request.
                mobile = binding.etPerfectInfoMobile.getText().toString().trim();
                if (!isValidMobile()) {
                    return;
                }
                RxHttpFormParam smsRequest = RxHttp.postForm("sms/send-auth-code");
                smsRequest.add("mobile", mobile);
                // Only the fact that the call succeeded matters; the response body is ignored.
                // Failures arrive as ApiError and are shown as a toast.
                smsRequest.asResponse(String.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onSmsCodeSent(), (ErrorCallback) this::onRequestError);
                break;
            case R.id.tvPerfectInfoSubmit:
                // The agreement box is checked before the number and the code, so its toast takes
                // precedence over theirs.
                if (!binding.cbPerfectInfoAgreement.isChecked()) {
                    ToastUtils.showShort(getString(R.string.tips_agreement));
                    return;
                }
                mobile = binding.etPerfectInfoMobile.getText().toString().trim();
                String smsCode = binding.etPerfectInfoCode.getText().toString().trim();
                if (!isValidMobile()) {
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort(getString(R.string.hint_mobile_code));
                    return;
                }
                // The success handler and the error handler both dismiss this loading dialog.
                showLoading();
                RxHttpJsonParam loginRequest = RxHttp.postJson("login/mobile-code-login");
                loginRequest.add("loginSource", "Android");
                loginRequest.add("mobile", mobile);
                loginRequest.add("openId", openId);
                // Uses the same device remark helper as the mobile login screen.
                loginRequest.add("remark", LoginByMobileActivity.getDeviceRemark());
                loginRequest.add("smsCode", smsCode);
                loginRequest.asData(TokenRes.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLoginSuccess, (ErrorCallback) this::onRequestError);
                break;
            default:
                break;
        }
    }

    /**
     * Toasts the first problem found and returns false: first an empty number, then a number that
     * RegexUtils.isMobileExact rejects.
     */
    private boolean isValidMobile() {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort(getString(R.string.hint_mobile));
            return false;
        }
        if (!RegexUtils.isMobileExact(mobile)) {
            ToastUtils.showShort(getString(R.string.hint_valid_mobile));
            return false;
        }
        return true;
    }

    private void onSmsCodeSent() {
        ToastUtils.showShort("验证码已通过短信发送，请耐心等待");
        // The countdown starts only after the server accepts the send. The code field is cleared
        // so that a code from an earlier send is not submitted.
        binding.timerViewPerfectInfo.startCountdown();
        binding.etPerfectInfoCode.setText("");
        binding.etPerfectInfoCode.requestFocus();
    }

    private void onLoginSuccess(TokenRes res) throws Exception {
        dismissLoading();
        // The token and its head are kept both persistently in SPUtils and in memory in
        // UserSession.
        SPUtils.getInstance().put("token", res.getToken());
        SPUtils.getInstance().put("tokenHead", res.getTokenHead());
        UserSession.getInstance().setToken(res.getToken());
        UserSession.getInstance().setTokenHead(res.getTokenHead());
        if (toastLogin) {
            // Bus listeners hear "login_status_change" before the caller receives RESULT_OK.
            BusUtils.post("login_status_change");
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Shared by both requests: it hides the loading dialog and toasts the error's message.
     */
    public void onRequestError(ApiError error) {
        dismissLoading();
        ToastUtils.showShort(error.getMessage());
    }
}
