/*
 * Shows the profile (avatar, nickname, real-name status, gender, birthday) and lets the user edit
 * each field. Every onResume fetches user info from the server and rebinds the views. Avatar
 * changes go through the crop dialog and AvatarImageCallback, the nickname through
 * NickNameActivity with request code 222, gender through a list dialog, and the birthday through a
 * date picker. Each update the server confirms with 1 triggers another fetch, so the display
 * always ends on server data.
 */
package com.elrizo.jiacommunity.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.base.BaseActivity;
import com.elrizo.jiacommunity.databinding.ActivitySettingUserInfoBinding;
import com.elrizo.jiacommunity.model.User;
import com.elrizo.jiacommunity.ui.dialog.ChooseImageBottomDialog;
import com.elrizo.jiacommunity.ui.realnameverify.RealNameVerifyActivity;

import app.config.ApiError;
import app.net.callback.SettingUserInfoErrorHandler;
import app.net.callback.GenderUpdateErrorHandler;
import app.net.callback.BirthUpdateErrorHandler;
import app.net.callback.AvatarUpdateErrorHandler;
import app.image.ImageLoadUtils;
import app.session.UserSession;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BusUtils;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import io.reactivex.android.schedulers.AndroidSchedulers;

//个人资料
public class SettingUserActivity extends BaseActivity<ActivitySettingUserInfoBinding> {

	/**
	 * Last fetched profile. It is null until the first fetch succeeds, in which case the nickname
	 * screen receives "".
	 */
	public User user;
	/**
	 * Built once by initBirthPicker during initView and reused on every tap of the birthday row.
	 */
	public TimePickerView birthPicker;
	/**
	 * The array index is also the genderId sent to the server: 0 for undisclosed, 1 for male, 2
	 * for female.
	 */
	public String[] genderLabels = {"保密", "男", "女"};

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void initView() {
		initBirthPicker();

		binding.rlSettingUserSetAvatar.setOnClickListener(this);
		binding.rlSettingUserNickName.setOnClickListener(this);
		binding.rlSettingUserGender.setOnClickListener(this);
		binding.rlSettingUserBirthday.setOnClickListener(this);
		binding.rlSettingUserRealName.setOnClickListener(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("个人资料");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloading on resume refreshes the data after returning from screens such as real-name
		// verification.
		loadUserInfo();
	}

	//检验登录，获取用户信息
	@SuppressLint("CheckResult")
	public final void loadUserInfo() {
		String token = UserSession.getInstance().getToken();
		if (!TextUtils.isEmpty(token)) {

			RxHttp.get("user/users/info").asData(User.class)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::bindUser, SettingUserInfoErrorHandler.instance);
		}
	}

	private void bindUser(User user) throws Exception {
		if (user != null) {
			this.user = user;
			//头像
			ImageLoadUtils.loadUrlWithPlaceholder(this, user.getHeadPhoto(), R.drawable.ic_mine_avatar, binding
					.ivSettingUserAvatar);
			//昵称
			binding.tvSettingUserName.setText(user.getNickname());
			// Only status 1 shows "verified"; any other value shows "not verified".
			if (user.getRealNameStatus() == 1) {
				binding.tvSettingUserRealNameStatus.setText("已认证");
			} else {
				binding.tvSettingUserRealNameStatus.setText("未认证");
			}

			String gender = user.getGender();
			// A null or empty gender or birthday shows "not set" instead of a blank.
			if (TextUtils.isEmpty(gender)) {
				binding.tvSettingUserGender.setText("未设置");
			} else {
				binding.tvSettingUserGender.setText(gender);
			}
			String birth = user.getBirth();
			if (TextUtils.isEmpty(birth)) {
				binding.tvSettingUserBirthday.setText("未设置");
			} else {
				binding.tvSettingUserBirthday.setText(birth);
			}
		}
	}

	@Override
	@SuppressLint("CheckResult")
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rl_setting_user_set_avatar:
				//设置头像
				ChooseImageBottomDialog chooseImageDialog = new ChooseImageBottomDialog();
				chooseImageDialog.show(getSupportFragmentManager(), "icf");
				// The callback holds this activity so it can update the avatar view and call
				// updateAvatarRemote.
				chooseImageDialog.setCropListener(new AvatarImageCallback(this));
				break;
			case R.id.rl_setting_user_nick_name:
				//设置昵称
				Bundle bundle = new Bundle();
				bundle.putString("nick_name", user == null ? "" : user.getNickname());
				// Request code 222 is matched in onActivityResult to reload after a nickname
				// change.
				openActivityForResult(NickNameActivity.class, bundle, 222);
				break;
			case R.id.rl_setting_user_real_name:
				//实名认证
				openActivity(RealNameVerifyActivity.class);
				break;
			case R.id.rl_setting_user_gender:
				//设置性别
				showGenderDialog();
				break;
			case R.id.rl_setting_user_birthday:
				//选择生日
				birthPicker.show();
				break;
			default:
				break;
		}
	}

	//性别
	public final void showGenderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(genderLabels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which 下标从0开始
				switch (which) {
					case 0:
						updateGender(0, "保密");
						break;
					case 1:
						updateGender(1, "男");
						break;
					case 2:
						updateGender(2, "女");
						break;
				}
			}
		});
		builder.create().show();
	}

	//生日
	public final void initBirthPicker() {
		TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, (date, v) -> {
			onBirthdayPicked(date, v);
		});

		pickerBuilder.setTimeSelectChangeListener(date -> {
		});
		// Only the year, month and day wheels are shown; the hour, minute and second wheels are
		// hidden.
		pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
		pickerBuilder.isDialog(true);
		pickerBuilder.addOnCancelClickListener(view -> {

		});
		pickerBuilder.setItemVisibleCount(5);
		pickerBuilder.setLineSpacingMultiplier(2.0f);
		pickerBuilder.setSubmitText("确定");
		pickerBuilder.setCancelText("取消");
		pickerBuilder.setSubmitColor(getResources().getColor(R.color.text_color));
		pickerBuilder.setCancelColor(getResources().getColor(R.color.text_color));
		// Empty labels leave the wheel columns without unit text.
		pickerBuilder.setLabel("", "", "", "", "", "");
		pickerBuilder.isCenterLabel(true);
		birthPicker = pickerBuilder.build();
		Dialog mDialog = birthPicker.getDialog();
		// When the picker has a dialog, its container is stretched full width at the bottom with
		// no side margins, and the window slides in from the bottom with light dimming.
		if (mDialog != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM);
			params.leftMargin = 0;
			params.rightMargin = 0;
			birthPicker.getDialogContainerLayout().setLayoutParams(params);
			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
				dialogWindow.setDimAmount(0.3f);
			}
		}
	}

	//选择生日
	private void onBirthdayPicked(Date date, View v) {
		// For example, 5 March 1990 becomes "1990-03-05". The text is shown before the server
		// answers.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String format = sdf.format(date);
		binding.tvSettingUserBirthday.setText(format);

		updateBirth(format);
	}

	@SuppressLint("CheckResult")
	public final void updateBirth(String birth) {
		RxHttpJsonParam bodyRequest = RxHttp.postJson("user/users/update/birth");
		bodyRequest.add("birth", birth);
		bodyRequest.asData(Integer.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onBirthUpdated, BirthUpdateErrorHandler.instance);
	}

	private void onBirthUpdated(Integer data) throws Exception {
		// Only a result of 1 reloads user info. Any other value leaves the locally set birthday
		// text in place.
		if (data == 1) {
			//修改成功
			loadUserInfo();
		}
	}

	@SuppressLint("CheckResult")
	public final void updateGender(int genderId, String gender) {
		RxHttpJsonParam bodyRequest = RxHttp.postJson("user/users/update/gender");
		bodyRequest.add("gender", gender);
		// Both the label and its index are sent, so they must stay paired as in genderLabels.
		bodyRequest.add("genderId", genderId);
		bodyRequest.asData(Integer.class).observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onGenderUpdated, GenderUpdateErrorHandler.instance);
	}

	private void onGenderUpdated(Integer data) throws Exception {
		if (data == 1) {
			//修改成功
			loadUserInfo();
		}
	}

	@SuppressLint("CheckResult")
	public final void updateAvatarRemote(String headPhoto) {
		RxHttpJsonParam bodyRequest = RxHttp.postJson("user/users/update/head-photo");
		bodyRequest.add("headPhoto", headPhoto);
		bodyRequest.asData(Integer.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onAvatarUpdated, AvatarUpdateErrorHandler.instance);
	}

	private void onAvatarUpdated(Integer data) throws Exception {
		// Besides reloading, a successful avatar change posts "login_status_change" on BusUtils
		// for subscribers to that tag.
		if (data == 1) {
			//修改成功
			loadUserInfo();

			BusUtils.post("login_status_change");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request 222 with RESULT_OK reloads. A cancelled nickname edit leaves the display
		// unchanged.
		if (requestCode == 222) {
			if (resultCode == Activity.RESULT_OK) {
				loadUserInfo();
			}
		}
	}

	/**
	 * Discards the error without feedback; the gender and avatar variants below do the same.
	 */
	public static void ignoreUserInfoError(ApiError apiError) throws Exception {

	}

	/**
	 * Toasts the birthday-update error message.
	 */
	public static void showBirthError(ApiError apiError) throws Exception {
		ToastUtils.showShort(apiError.getMessage());
	}

	public static void ignoreGenderError(ApiError apiError) throws Exception {

	}

	public static void ignoreAvatarError(ApiError apiError) throws Exception {

	}

}
