/*
 * Runs the phone-number login screen. It checks a mobile number, asks the server to text a code,
 * then trades the number and code for a token; a WeChat authorization path instead sends the
 * returned unionid to a separate login endpoint. Both successful paths store the token and token
 * head in SPUtils and UserSession, then either return RESULT_OK to the caller or start
 * MainActivity, depending on toastLogin. initData must set toastLogin before initView reads it,
 * because the flag chooses the nav action, what success does, and whether child screens' results
 * close this one.
 */
package com.elrizo.jiacommunity.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityLoginByMobileBinding;
import com.elrizo.jiacommunity.model.Response;
import com.elrizo.jiacommunity.model.TokenRes;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.perfectinfo.PerfectInfoActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import app.session.UserSession;
import app.config.ApiError;
import app.login.LoginMobileConsumer;
import app.login.MobileWeChatLoginConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 手机号登录页
 */
public class LoginByMobileActivity
        extends BaseActivity<ActivityLoginByMobileBinding> {

    /**
     * Set from the toast_login extra. When true, the screen shows a close button, and a login here
     * or a RESULT_OK from request 101 or 103 finishes with RESULT_OK instead of opening
     * MainActivity.
     */
    public boolean toastLogin = false;

    /**
     * Holds the last trimmed field value. It is rewritten on each code request and on each login
     * tap.
     */
    public String mobile;
    /**
     * Read only on login taps.
     */
    public String smsCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle extras) {
        // Assumes a non-null Bundle. A missing toast_login key reads as false, which leads to the
        // skip-to-main layout.
        toastLogin = extras.getBoolean("toast_login");
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        // The default back icon is hidden, so the close or skip view added below is the only nav
        // action.
        setBackIconVisibility(View.GONE);
        if (toastLogin) {
            ImageView ivNavClose = new ImageView(this);
            ivNavClose.setImageResource(R.drawable.ic_close);
            addActionView(ivNavClose);
            ivNavClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No setResult call is made, so the caller receives the default
                    // RESULT_CANCELED.
                    finish();
                }
            });
        } else {
            // Outside the in-app login case, this text lets the user enter MainActivity without
            // logging in.
            TextView tvNavSkip = new TextView(this);
            tvNavSkip.setTextColor(ContextCompat.getColor(this, R.color.grey_91));
            tvNavSkip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvNavSkip.setText("随便逛逛");
            // Sets 16dp of left padding, 3dp top and bottom, and none on the right.
            tvNavSkip.setPadding(SizeUtils.dp2px(16), SizeUtils.dp2px(3), 0, SizeUtils.dp2px(3));
            addActionView(tvNavSkip);
            tvNavSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(MainActivity.class);
                    finish();
                }
            });
        }
        // The span offsets below are counted from these same four strings, so changing any of them
        // moves both links with it.
        StringBuilder agreementBuilder = new StringBuilder();
        String authorizeTitle = "注册/登录即同意";
        String authorizeAgreement = "《用户协议》";
        String and = "及";
        String privacyPolicy = "《隐私政策》";

        agreementBuilder.append(authorizeTitle).append(authorizeAgreement);
        agreementBuilder.append(and).append(privacyPolicy);

        // With 8 title chars, 6 for each bracketed name and 1 for the joiner, the text has 21
        // chars: the agreement link covers [8,14) and the privacy link covers [15,21).
        final SpannableString spannable = new SpannableString(agreementBuilder.toString());
        // A transparent highlight stops a coloured block from flashing behind a link when it is
        // tapped.
        binding.layoutThirdPartLogin.tvAgreement.setHighlightColor(
                ContextCompat.getColor(LoginByMobileActivity.this, android.R.color.transparent));

        ClickableSpan clickAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the agreement page in WebActivity with favorite and share turned off.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://h5.app.example/xy");
                bundle.putBoolean("show_favorite", false);
                bundle.putBoolean("show_share", false);
                bundle.putString("title", "用户协议");
                openActivityWithBundle(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline first, and the next two
                // lines override both.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginByMobileActivity.this, R.color.text_33_color));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickAgreement, authorizeTitle.length(),
                authorizeTitle.length() + authorizeAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same as the agreement link, but with the privacy page's address and title.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://h5.app.example/ys");
                bundle.putBoolean("show_favorite", false);
                bundle.putBoolean("show_share", false);
                bundle.putString("title", "隐私政策");
                openActivityWithBundle(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginByMobileActivity.this, R.color.text_33_color));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickPrivacy, (authorizeTitle + authorizeAgreement + and).length(),
                (authorizeTitle + authorizeAgreement + and + privacyPolicy).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView never sends taps to the ClickableSpans.
        binding.layoutThirdPartLogin.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.layoutThirdPartLogin.tvAgreement.setText(spannable);

        binding.etLoginMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the untrimmed text, so spaces alone still show the clear icon.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivLoginClearMobile.setVisibility(View.GONE);
                } else {
                    binding.ivLoginClearMobile.setVisibility(View.VISIBLE);
                }
            }
        });

        // These taps are handled in onClick below.
        binding.timerViewLogin.setOnClickListener(this);
        binding.ivLoginClearMobile.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.layoutThirdPartLogin.ivBtnWeChat.setOnClickListener(this);
        binding.tvLoginByAccountPwd.setOnClickListener(this);

        // 微信登录按钮点击节流，1 秒内只响应一次
        RxView.clicks(binding.layoutThirdPartLogin.ivBtnWeChat).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit clickEvent) throws Exception {
                        binding.layoutThirdPartLogin.ivBtnWeChat.setClickable(false);
                        // Starts authorization; the outcome arrives in the PlatformActionListener
                        // installed by weChatAuth.
                        authorizeWithPlatform(LoginByMobileActivity.this, new Wechat());
                        binding.layoutThirdPartLogin.ivBtnWeChat.setClickable(true);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // The base class handles the click first, and the switch then acts on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvLoginByAccountPwd:
                Bundle bundle = new Bundle();
                bundle.putBoolean("toast_login", toastLogin);
                // Passes toastLogin on, so the account-password screen can report RESULT_OK under
                // request 101.
                openActivityForResult(LoginByAccountActivity.class, bundle, 101);
                break;
            case R.id.timerViewLogin:
                // Focus moves to the code field before the number is checked, so it moves even
                // when the request is rejected.
                binding.etLoginCode.requestFocus();
                mobile = binding.etLoginMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort(getString(R.string.hint_mobile));
                    return;
                }
                if (!RegexUtils.isMobileExact(mobile)) {
                    ToastUtils.showShort(getString(R.string.hint_valid_mobile));
                    return;
                }
                // This is a form-encoded POST with no loading dialog. On success onSmsCodeSent
                // starts the countdown; on failure the throwable's message is toasted.
                RxHttpFormParam request = RxHttp.postForm("sms/send-auth-code");
                request.add("mobile", mobile);
                request.asResponse(String.class).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onSmsCodeSent(response),
                                error -> ToastUtils.showShort(error.getMessage()));
                break;
            case R.id.ivLoginClearMobile:
                // Emptying the field fires afterTextChanged, which hides this clear icon.
                binding.etLoginMobile.setText("");
                binding.etLoginMobile.requestFocus();
                break;
            case R.id.tvLogin:
                // The agreement checkbox gates only the login, not the code request.
                if (!binding.layoutThirdPartLogin.cbAgreement.isChecked()) {
                    ToastUtils.showShort(getString(R.string.tips_agreement));
                    return;
                }
                mobile = binding.etLoginMobile.getText().toString().trim();
                smsCode = binding.etLoginCode.getText().toString().trim();
                // Because the code is checked first, a user with both fields empty sees the code
                // hint.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showShort(getString(R.string.hint_mobile_code));
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showShort(getString(R.string.hint_mobile));
                    return;
                }
                if (!RegexUtils.isMobileExact(mobile)) {
                    ToastUtils.showShort(getString(R.string.hint_valid_mobile));
                    return;
                }
                // Cleared by onMobileLoginSuccess or onLoginError.
                showLoading();
                RxHttpJsonParam loginRequest = RxHttp.postJson("login/mobile-code-login");
                loginRequest.add("loginSource", "Android");
                loginRequest.add("mobile", mobile);
                loginRequest.add("remark", getDeviceRemark());
                loginRequest.add("smsCode", smsCode);
                // asData maps the response body to TokenRes, and the handlers run on the main
                // thread because they touch views.
                loginRequest.asData(TokenRes.class).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> onMobileLoginSuccess(res),
                                new LoginMobileConsumer(this));
                break;
            default:
                break;
        }
    }

    private void onSmsCodeSent(Response response) throws Exception {
        // Any previously typed code is cleared below, so the user has to enter the newly sent one.
        ToastUtils.showShort("验证码已通过短信发送，请耐心等待");
        binding.timerViewLogin.startCountdown();
        binding.etLoginCode.setText("");
        binding.etLoginCode.requestFocus();
    }

    /**
     * Only dismisses the loading dialog shown before the login request.
     */
    public void onLoginError(ApiError apiError) {
        dismissLoading();
    }

    private void onMobileLoginSuccess(TokenRes res) throws Exception {
        dismissLoading();
        // The token and its head go both to SPUtils preferences and to UserSession, keeping the
        // two in step.
        SPUtils.getInstance().put("token", res.getToken());
        SPUtils.getInstance().put("tokenHead", res.getTokenHead());
        UserSession.getInstance().setToken(res.getToken());
        UserSession.getInstance().setTokenHead(res.getTokenHead());
        if (toastLogin) {
            // Posts the login_status_change tag to BusUtils subscribers before handing RESULT_OK
            // back to the caller.
            BusUtils.post("login_status_change");
            setResult(RESULT_OK);
            finish();
        } else {
            // Starts the main screen and finishes this one, so it leaves the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * A static entry point that forwards to the activity's weChatAuth.
     */
    public static void authorizeWithPlatform(LoginByMobileActivity activity, Platform platform) {
        activity.weChatAuth(platform);
    }

    public final void weChatAuth(Platform platform) {
        // A null platform is ignored with no message.
        if (platform == null) {
            return;
        }
        if (platform.isAuthValid()) {
            // Drops any stored authorization, so every tap asks the user to authorize again.
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only the unionid entry is used. If the map lacks it, nothing beyond the toast
                // happens.
                ToastUtils.showShort(getString(R.string.wx_auth_complete));
                Iterator iterator = hashMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry.getKey().equals("unionid")) {
                        // The unionid value is passed on as the openId argument of the WeChat
                        // login.
                        forwardWeChatLogin(LoginByMobileActivity.this,
                                entry.getValue().toString());
                        break;
                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Clears the failed authorization, so the next attempt starts fresh.
                platform.removeAccount(true);
                ToastUtils.showShort(getString(R.string.wx_auth_error));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort(getString(R.string.wx_auth_cancel));
            }
        });
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /**
     * A static entry point that forwards to loginWithOpenId.
     */
    public static void forwardWeChatLogin(LoginByMobileActivity activity, String openId) {
        activity.loginWithOpenId(openId);
    }

    @SuppressLint("CheckResult")
    public final void loginWithOpenId(String openId) {
        // Cleared by onWeChatLoginSuccess or onWeChatLoginError.
        showLoading();
        // Sends the same loginSource and remark fields as the mobile login, with openId in place
        // of the mobile number and code.
        Map<String, Object> params = new HashMap<>();
        params.put("loginSource", "Android");
        params.put("openId", openId);
        params.put("remark", getDeviceRemark());
        RxHttpJsonParam loginRequest = RxHttp.postJson("login/weChat-login");
        loginRequest.addAll(params);
        // The failure consumer is built with this activity and the openId.
        loginRequest.asData(TokenRes.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onWeChatLoginSuccess(res), new MobileWeChatLoginConsumer(this, openId));
    }

    public void onWeChatLoginError(String openId, ApiError apiError) {
        // Any other error code only dismisses the dialog.
        dismissLoading();
        // 指定错误码时跳转完善资料页
        if (apiError.getCode() == 200006 || apiError.getCode() == 200009) {
            Bundle bundle = new Bundle();
            // The profile screen gets the openId and toastLogin, and reports back under request
            // 103.
            bundle.putString("open_id", openId);
            bundle.putBoolean("toast_login", toastLogin);
            openActivityForResult(PerfectInfoActivity.class, bundle, 103);
        }
    }

    /**
     * Mirrors onMobileLoginSuccess: it stores the token and its head, then either returns
     * RESULT_OK or opens MainActivity.
     */
    private void onWeChatLoginSuccess(TokenRes res) throws Exception {
        dismissLoading();
        SPUtils.getInstance().put("token", res.getToken());
        SPUtils.getInstance().put("tokenHead", res.getTokenHead());
        UserSession.getInstance().setToken(res.getToken());
        UserSession.getInstance().setTokenHead(res.getTokenHead());
        if (toastLogin) {
            BusUtils.post("login_status_change");
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the account-password screen and 103 is the profile screen. Without toastLogin, or
        // without RESULT_OK, this screen stays open.
        if (requestCode == 101 || requestCode == 103) {
            if (resultCode == RESULT_OK && toastLogin) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Joins manufacturer, model and SDK version name with spaces and cuts the result to its first
     * 25 chars. A 31-char string becomes 25 chars, while a 20-char string comes back unchanged.
     */
    public static String getDeviceRemark() {
        String result = DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel() + " " + DeviceUtils
                .getSDKVersionName();
        if (!TextUtils.isEmpty(result)) {
            if (result.length() >= 25) {
                result = result.substring(0, 25);
            } else {
                return result;
            }
        } else {
            result = "Android";
        }
        return result;
    }

}
