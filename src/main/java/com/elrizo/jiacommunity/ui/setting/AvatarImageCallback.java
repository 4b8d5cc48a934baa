/*
 * Uploads the image path handed back by the crop dialog as a multipart form to the image-upload
 * endpoint, tagged with the avatar folder. On the main thread, it shows the returned URL in the
 * settings screen's avatar view and asks that activity to save the URL to the user's profile.
 */
package com.elrizo.jiacommunity.ui.setting;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.elrizo.jiacommunity.R;
import com.elrizo.jiacommunity.model.ImageUpload;
import com.elrizo.jiacommunity.ui.dialog.ChooseImageBottomDialog;

import app.config.ApiError;
import app.net.callback.AvatarUploadErrorHandler;
import app.image.ImageLoadUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.io.File;

//头像
public class AvatarImageCallback implements ChooseImageBottomDialog.CropListener {

	private final SettingUserActivity activity;

	public AvatarImageCallback(SettingUserActivity activity) {
		this.activity = activity;
	}

//		显示头像
	private void showUploadedAvatar(ImageUpload response) throws Exception {
		if (response != null) {
			ImageLoadUtils.loadUrlWithPlaceholder(activity, response.getUrl(), R.drawable.ic_mine_avatar, activity
					.binding.ivSettingUserAvatar);

			// The URL is saved to the profile only after it has been displayed. A successful save
			// then makes the activity reload the user info.
			activity.updateAvatarRemote(response.getUrl());
		}
	}

	@Override
	public void onImageCropped(String imagePath) {
		// A null or empty path skips the upload entirely, so no request is made and no message is
		// shown.
		if (!TextUtils.isEmpty(imagePath)) {
			RxHttpFormParam param = RxHttp.postForm("upload/imgUp");
			param.setDomainToUploadUrlIfAbsent();
			param.addFile("file", new File(imagePath));
			param.add("folder", "avatar");
			param.asData(ImageUpload.class)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(this::showUploadedAvatar, AvatarUploadErrorHandler.instance);
		}
	}

	/**
	 * Shows the error's message as a short toast.
	 */
	public static void showUploadError(ApiError error) throws Exception {
		ToastUtils.showShort(error.getMessage());
	}
}
