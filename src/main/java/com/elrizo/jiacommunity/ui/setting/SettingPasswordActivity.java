/*
 * Lets a user set a password with an SMS code. Whether a session token exists, read in initData,
 * picks one of two modes that initView and the click handler both depend on. Logged in, the mobile
 * number comes from a read-only view filled by the user-info request; logged out, the user types
 * it. A shared text watcher enables submit only when the mode's required fields are filled. The
 * code button validates the mobile and requests an SMS, and submit posts mobile, password and code
 * as JSON, then closes the screen on success.
 */
package com.elrizo.jiacommunity.ui.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivitySettingPasswordBinding;
import com.elrizo.jiacommunity.model.Response;
import com.elrizo.jiacommunity.model.User;

import app.config.ApiError;
import app.net.callback.SettingPasswordUserInfoErrorHandler;
import app.session.UserSession;
import com.blankj.utilcode.util.RegexUtils;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;
import rxhttp.wrapper.param.RxHttpJsonParam;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

//设置密码
public class SettingPasswordActivity extends BaseActivity<ActivitySettingPasswordBinding> implements
		View.OnClickListener {

	/**
	 * True when the session holds a non-empty token. initView reads it, so initData must have set
	 * it first.
	 */
	public boolean isLogin;
	/**
	 * Filled from the inputs at click time and shared by the submit and send-code branches.
	 */
	public String mobile;
	public String smsCode;
	public String newPwd;

	@Override
	public void initData(Bundle savedInstanceState) {
		// Both a null and an empty token count as logged out.
		if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
			isLogin = false;
		} else {
			isLogin = true;
		}

	}

	@Override
	public void initView() {
		if (isLogin) {
			binding.llSettingPwdMobileEdit.setVisibility(View.GONE);
			binding.llSettingPwdLoginMobile.setVisibility(View.VISIBLE);
			setTitleText("设置密码");
		} else {
			binding.llSettingPwdMobileEdit.setVisibility(View.VISIBLE);
			binding.llSettingPwdLoginMobile.setVisibility(View.GONE);
			// Only in logged-out mode. A keyboard height of 0 means hidden, which shows the large
			// in-page title and clears the toolbar title. Any open keyboard hides the big title
			// and moves the text to the toolbar, so one title stays visible.
			KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
				@Override
				public void onSoftInputChanged(int height) {
					if (height == 0) {
						binding.tvSettingPwdTitle.setVisibility(View.VISIBLE);
						setTitleText("");
					} else {
						binding.tvSettingPwdTitle.setVisibility(View.GONE);
						setTitleText("设置密码");
					}
				}
			});
		}

		// One watcher on all three fields re-reads every field on each edit, whichever field
		// changed. In logged-in mode the hidden mobile field is ignored. Alpha 0.5 marks the
		// button as inactive.
		TextWatcher loginWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String mobile = binding.etSettingPwdMobile.getText().toString().trim();
				String pwd = binding.etSettingPwdNewPwd.getText().toString().trim();
				String code = binding.etSettingPwdCode.getText().toString().trim();
				if (isLogin) {
					if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
						binding.tvSettingPwdSubmit.setClickable(false);
						binding.tvSettingPwdSubmit.setAlpha(.5f);
					} else {
						binding.tvSettingPwdSubmit.setClickable(true);
						binding.tvSettingPwdSubmit.setAlpha(1);
					}
				} else {
					if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
						binding.tvSettingPwdSubmit.setClickable(false);
						binding.tvSettingPwdSubmit.setAlpha(.5f);
					} else {
						binding.tvSettingPwdSubmit.setClickable(true);
						binding.tvSettingPwdSubmit.setAlpha(1);
					}
				}

			}
		};

		binding.etSettingPwdMobile.addTextChangedListener(loginWatcher);
		binding.etSettingPwdCode.addTextChangedListener(loginWatcher);
		binding.etSettingPwdNewPwd.addTextChangedListener(loginWatcher);

		// The clear icon shows whenever the untrimmed mobile text is non-empty, so a lone space
		// still shows it.
		binding.etSettingPwdMobile.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					binding.ivSettingPwdClearMobile.setVisibility(View.GONE);
				} else {
					binding.ivSettingPwdClearMobile.setVisibility(View.VISIBLE);
				}
			}
		});

		// The visibility toggle appears only while the password field has text.
		binding.etSettingPwdNewPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TextUtils.isEmpty(s.toString())) {
					binding.ivSettingPwdVisible.setVisibility(View.GONE);
				} else {
					binding.ivSettingPwdVisible.setVisibility(View.VISIBLE);
				}
			}
		});

		binding.ivSettingPwdVisible.setOnClickListener(this);
		binding.timerViewSettingPwd.setOnClickListener(this);
		binding.ivSettingPwdClearMobile.setOnClickListener(this);
		binding.tvSettingPwdSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tvSettingPwdSubmit:
//				修改密码
				if (isLogin) {
					// In logged-in mode, the number comes from the view filled by showLoginMobile.
					// If user info has not arrived yet, this is empty.
					mobile = binding.tvSettingPwdLoginMobile.getText().toString().trim();
				} else {
					mobile = binding.etSettingPwdMobile.getText().toString().trim();
				}
				smsCode = binding.etSettingPwdCode.getText().toString().trim();
				newPwd = binding.etSettingPwdNewPwd.getText().toString().trim();

				// Submit does no local format check. The trimmed values go to the server as typed.
				Map<String, String> map = new HashMap<>();
				map.put("mobile", mobile);
				map.put("password", newPwd);
				map.put("smsCode", smsCode);

				RxHttpJsonParam bodyRequest = RxHttp.postJson("login/password/save");
				bodyRequest.addAll(map);
				// On success the server's message string is toasted and the screen closes. Errors
				// toast the throwable's message and leave the form as is.
				bodyRequest.asData(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPasswordSaved,
						error -> ToastUtils.showShort(error.getMessage()));
				break;
			case R.id.ivSettingPwdClearMobile:
				binding.etSettingPwdMobile.setText("");
				break;
			case R.id.ivSettingPwdVisible:
				// The check compares against the plain-text singleton. Any other state switches to
				// plain text, including password masking.
				if (binding.etSettingPwdNewPwd.getTransformationMethod() == HideReturnsTransformationMethod
						.getInstance()) {
					//密码隐藏
					binding.etSettingPwdNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					binding.ivSettingPwdVisible.setImageDrawable(ContextCompat.getDrawable(this,
							R.drawable.ic_password_invisible));
				} else {
					//密码显示
					binding.etSettingPwdNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					binding.ivSettingPwdVisible.setImageDrawable(ContextCompat.getDrawable(this, R.drawable
							.ic_password_visible));
				}
				// Changing the transformation moves the cursor, so it is put back at the end of
				// the trimmed text.
				newPwd = binding.etSettingPwdNewPwd.getText().toString().trim();
				if (!TextUtils.isEmpty(newPwd)) {
					binding.etSettingPwdNewPwd.setSelection(newPwd.length());
				}
				break;
			case R.id.timerViewSettingPwd:
				if (isLogin) {
					mobile = binding.tvSettingPwdLoginMobile.getText().toString().trim();
				} else {
					mobile = binding.etSettingPwdMobile.getText().toString().trim();
				}
				// An empty number shows the "enter mobile" hint and a number failing RegexUtils'
				// exact check shows the invalid hint. Only a valid number sends the SMS request.
				if (TextUtils.isEmpty(mobile)) {
					ToastUtils.showShort(getString(R.string.hint_mobile));
				} else if (!RegexUtils.isMobileExact(mobile)) {
					ToastUtils.showShort(getString(R.string.hint_valid_mobile));
				} else {
					//验证码发送
					RxHttpFormParam sms = RxHttp.postForm("sms/send-auth-code");
					sms.add("mobile", mobile);
					// The countdown starts only in onSmsSent, so a failed request leaves the timer
					// button usable.
					sms.asResponse(String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSmsSent,
							error -> ToastUtils.showShort(error.getMessage()));
				}
				break;
			default:
				break;
		}
	}

	//检验登录，获取手机号
	@SuppressLint("CheckResult")
	public final void loadUserInfo() {
		// Without a token nothing is fetched, and the login-mobile view keeps its layout text.
		String token = UserSession.getInstance().getToken();
		if (!TextUtils.isEmpty(token)) {

			RxHttp.get("user/users/info").asData(User.class)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::showLoginMobile, SettingPasswordUserInfoErrorHandler.instance);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fetches the logged-in user's mobile once, when the screen is created.
		loadUserInfo();
	}

	private void showLoginMobile(User user) throws Exception {
		if (user != null) {
			binding.tvSettingPwdLoginMobile.setText(user.getMobile());
		}
	}

	//验证码
	private void onSmsSent(Response response) throws Exception {
		ToastUtils.showShort("验证码已通过短信发送，请耐心等待");
		binding.timerViewSettingPwd.startCountdown();
		binding.etSettingPwdCode.setText("");
		binding.etSettingPwdCode.requestFocus();
	}

	//修改成功
	private void onPasswordSaved(String msg) throws Exception {
		ToastUtils.showShort(msg);
		finish();
	}

	/**
	 * Discards the error without feedback.
	 */
	public static void ignoreUserInfoError(ApiError error) throws Exception {

	}
}
