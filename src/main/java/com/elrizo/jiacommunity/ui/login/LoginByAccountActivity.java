/*
 * Presents an account-and-password login screen that also offers WeChat sign-in and links to the
 * user agreement and privacy policy. initView wires the views: the soft keyboard toggles the
 * title, the agreement text gets two clickable spans, and the buttons route to onClick, with the
 * WeChat button also throttled through RxView. Password login and WeChat login both post to the
 * server, then store the returned token and token head in shared preferences and in UserSession
 * before leaving the screen. The toastLogin flag read in initData decides whether a successful
 * login returns a result to the caller or opens MainActivity.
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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivityLoginByAccountBinding;
import com.elrizo.jiacommunity.model.Response;
import com.elrizo.jiacommunity.model.TokenRes;
import com.elrizo.jiacommunity.ui.main.MainActivity;
import com.elrizo.jiacommunity.ui.perfectinfo.PerfectInfoActivity;
import com.elrizo.jiacommunity.ui.setting.SettingPasswordActivity;
import com.elrizo.jiacommunity.ui.web.WebActivity;

import app.login.PasswordLoginConsumer;
import app.login.AccountWeChatLoginConsumer;
import app.config.ApiError;
import app.session.UserSession;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class LoginByAccountActivity extends BaseActivity<ActivityLoginByAccountBinding> {

    /**
     * Read from the "toast_login" extra. When true, a successful login posts
     * "login_status_change", returns RESULT_OK and finishes; otherwise it launches MainActivity
     * and finishes.
     */
    public boolean toastLogin;

    /**
     * Trimmed field contents captured when the login button is tapped. The account must pass an
     * exact mobile-number check before it is sent as "mobile".
     */
    public String account;
    /**
     * Also reassigned by the visibility toggle, which uses the trimmed text only to place the
     * cursor.
     */
    public String password;

    @Override
    public void initData(Bundle bundle) {
        toastLogin = bundle.getBoolean("toast_login");
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // A height of 0 means the keyboard is closed: the large in-page title comes back and the
        // toolbar title is cleared. Any other height hides the large title and moves the text into
        // the toolbar.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {

            @Override
            public void onSoftInputChanged(int height) {
                if (height == 0) {
                    binding.tvLoginByAccountTitle.setVisibility(View.VISIBLE);
                    setTitleText("");
                } else {
                    setTitleText("账号密码登录");
                    binding.tvLoginByAccountTitle.setVisibility(View.GONE);
                }
            }
        });

        // Span offsets are counted in chars of this string. "注册/登录即同意" is 8 chars and
        // "注册/登录即同意《用户协议》" is 14, so the first span covers 8 to 14. Adding 1 for "及" puts the
        // second span at 15 to 21, the full length. Editing the text means recomputing these
        // offsets.
        String text = "注册/登录即同意《用户协议》及《隐私政策》";
        SpannableString spannable = new SpannableString(text);
        // The transparent highlight stops a tapped span from drawing a coloured background.
        binding.layoutThirdPartLogin.tvAgreement.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        //用户协议
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the agreement page in WebActivity with the favourite and share actions
                // turned off.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://h5.community.example/xy");
                bundle.putBoolean("show_favorite", false);
                bundle.putBoolean("show_share", false);
                bundle.putString("title", "用户协议");
                openActivityWithBundle(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaintDraft) {
                // Keeps the default link styling, then overrides the link colour with
                // text_33_color and drops the underline.
                super.updateDrawState(textPaintDraft);
                textPaintDraft.setColor(ContextCompat.getColor(LoginByAccountActivity.this, R.color.text_33_color));
                // 去掉下划线
                textPaintDraft.setUnderlineText(false);
            }
        }, 8, "注册/登录即同意《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Same WebActivity launch as the agreement span, but with the privacy page and its
                // own title.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://h5.community.example/ys");
                bundle.putBoolean("show_favorite", false);
                bundle.putBoolean("show_share", false);
                bundle.putString("title", "隐私协议");
                openActivityWithBundle(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaintDraft) {
                super.updateDrawState(textPaintDraft);
                textPaintDraft.setColor(ContextCompat.getColor(LoginByAccountActivity.this, R.color.text_33_color));
                // 去掉下划线
                textPaintDraft.setUnderlineText(false);
            }
        }, "注册/登录即同意《用户协议》".length() + "及".length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the spans
        // are drawn but do nothing.
        binding.layoutThirdPartLogin.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.layoutThirdPartLogin.tvAgreement.setText(spannable);

        binding.etLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the account field has text, so it never
                // appears for an empty field.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivLoginClearAccount.setVisibility(View.GONE);
                } else {
                    binding.ivLoginClearAccount.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each of these listeners routes to onClick below, which switches on the view id.
        binding.ivLoginClearAccount.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.layoutThirdPartLogin.ivBtnWeChat.setOnClickListener(this);
        binding.tvLoginByMobile.setOnClickListener(this);
        binding.tvLoginSettingPassword.setOnClickListener(this);
        binding.ivLoginPwdVisible.setOnClickListener(this);
        // Ignore repeated taps on the WeChat button within one second
        RxView.clicks(binding.layoutThirdPartLogin.ivBtnWeChat).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit aVoid) throws Exception {
                        binding.layoutThirdPartLogin.ivBtnWeChat.setClickable(false);
                        // A new Wechat platform instance is created for every tap that gets
                        // through the throttle.
                        weChatAuth(new Wechat());
                        binding.layoutThirdPartLogin.ivBtnWeChat.setClickable(true);
                    }
                });
    }

    /**
     * Clears any cached authorization so the user is asked to authorize again, then registers the
     * callbacks and calls showUser(null), whose completion callback receives the user data map. A
     * null platform is ignored.
     */
    public final void weChatAuth(Platform platform) {
        if (platform == null) {
            return;
        }
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort(getString(R.string.wx_auth_complete));
                // Only the "unionid" entry is used: it is passed to loginByWeChat and the scan
                // stops. If the map lacks that key, the completion toast still shows but no login
                // request is made.
                for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                    if (entry.getKey().equals("unionid")) {
                        loginByWeChat(entry.getValue().toString());
                        break;
                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // A failed authorization drops the cached account so the next attempt starts
                // fresh.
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
     * Sends the WeChat union id as the "openId" field, along with the login source and the device
     * remark. asResponse yields the whole Response wrapper, so the token is read from getDataBody.
     * Failures go to an AccountWeChatLoginConsumer built with this activity and the union id.
     */
    @SuppressLint("CheckResult")
    public final void loginByWeChat(String unionId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("loginSource", "Android");
        params.put("openId", unionId);
        params.put("remark", LoginByMobileActivity.getDeviceRemark());
        RxHttpJsonParam request = RxHttp.postJson("login/weChat-login");
        request.addAll(params);
        request.asResponse(TokenRes.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<TokenRes>>() {
            @Override
            public void accept(Response<TokenRes> response) throws Exception {
                dismissLoading();
                TokenRes tokenRes = response.getDataBody();
                // The token pair is saved both persistently and in the in-memory UserSession,
                // under the same keys as the password path.
                SPUtils.getInstance().put("token", tokenRes.getToken());
                SPUtils.getInstance().put("tokenHead", tokenRes.getTokenHead());
                UserSession.getInstance().setToken(tokenRes.getToken());
                UserSession.getInstance().setTokenHead(tokenRes.getTokenHead());
                if (toastLogin) {
                    BusUtils.post("login_status_change");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    startActivity(new Intent(LoginByAccountActivity.this, MainActivity.class));
                    finish();
                }
            }
        }, new AccountWeChatLoginConsumer(this, unionId));
    }

    /**
     * Only codes 200006 and 200009 lead anywhere: they open PerfectInfoActivity with the union id
     * passed as "open_id". Any other code just hides the loading indicator.
     */
    public void onWeChatLoginError(String unionId, ApiError e) {
        dismissLoading();
        if (e.getCode() == 200006 || e.getCode() == 200009) {
            Bundle bundle = new Bundle();
            bundle.putString("open_id", unionId);
            openActivityWithBundle(PerfectInfoActivity.class, bundle);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View view) {
        // The base class handles the click first; the id switch then handles this screen's own
        // views.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivLoginClearAccount:
                binding.etLoginAccount.setText("");
                break;
            case R.id.tvLogin:
                // Validation runs in this order and stops at the first failure: agreement
                // checkbox, empty account, exact mobile format, empty password. For example, a
                // valid 11-digit mobile number with an empty password passes the first three
                // checks and shows the password hint.
                if (!binding.layoutThirdPartLogin.cbAgreement.isChecked()) {
                    ToastUtils.showShort(getString(R.string.tips_agreement));
                    return;
                }
                account = binding.etLoginAccount.getText().toString().trim();
                password = binding.etLoginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showShort(getString(R.string.hint_mobile));
                    return;
                }
                if (!RegexUtils.isMobileExact(account)) {
                    ToastUtils.showShort(getString(R.string.hint_valid_mobile));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort(getString(R.string.hint_password));
                    return;
                }
                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("loginSource", "Android");
                params.put("mobile", account);
                params.put("password", password);
                params.put("remark", LoginByMobileActivity.getDeviceRemark());
                RxHttpJsonParam request = RxHttp.postJson("login/password-login");
                request.addAll(params);
                // asData unwraps the payload straight into TokenRes, unlike the WeChat path.
                // Errors go to a PasswordLoginConsumer constructed with this activity.
                request.asData(TokenRes.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TokenRes>() {
                    @Override
                    public void accept(TokenRes tokenRes) throws Exception {
                        dismissLoading();
                        SPUtils.getInstance().put("token", tokenRes.getToken());
                        SPUtils.getInstance().put("tokenHead", tokenRes.getTokenHead());
                        UserSession.getInstance().setToken(tokenRes.getToken());
                        UserSession.getInstance().setTokenHead(tokenRes.getTokenHead());
                        if (toastLogin) {
                            BusUtils.post("login_status_change");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            startActivity(new Intent(LoginByAccountActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }, new PasswordLoginConsumer(this));
                break;
            case R.id.tvLoginByMobile:
                // Closing this screen returns to whatever launched it.
                finish();
                break;
            case R.id.tvLoginSettingPassword:
                openActivity(SettingPasswordActivity.class);
                break;
            case R.id.ivLoginPwdVisible:
                // Comparing against the shared HideReturnsTransformationMethod instance tells
                // whether the password is currently shown. Each tap flips between masked and
                // visible and swaps the icon to match.
                if (binding.etLoginPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    binding.etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.ivLoginPwdVisible.setImageDrawable(ContextCompat.getDrawable(LoginByAccountActivity.this, R.drawable.ic_password_invisible));
                } else {
                    binding.etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.ivLoginPwdVisible.setImageDrawable(ContextCompat.getDrawable(LoginByAccountActivity.this, R.drawable.ic_password_visible));
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end. Because the trimmed length is used, with trailing spaces the cursor stops
                // before them.
                password = binding.etLoginPassword.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    binding.etLoginPassword.setSelection(password.length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Only hides the loading indicator; this method shows no message of its own.
     */
    public void onPasswordLoginError(ApiError e) {
        dismissLoading();
    }
}
