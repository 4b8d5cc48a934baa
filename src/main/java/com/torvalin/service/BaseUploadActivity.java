/*
 * Runs image picking for web page file inputs. selectPhoto shows a popup, and the chosen option
 * starts the camera or the gallery. onActivityResult then sends the image through
 * CompressPhotoActivity and passes the compressed file's URI to whichever ValueCallback is set. A
 * cancelled result, a popup dismissed without a choice and a missing permission each call
 * dealUploadMessage with null, so the waiting callback still gets an answer. The camera target
 * stays in static fields between starting the capture and getting its result.
 */
package com.torvalin.service;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;

import com.torvalin.service.util.PermissionUtil;
import com.torvalin.service.util.SDKConsts;
import com.torvalin.service.util.Util;
import com.torvalin.service.view.UploadPicturePopupWindow;

import java.io.File;

/**
 * ClassName : BaseUploadActivity
 * ClassDescription : 上传图片处理基类
 */
public class BaseUploadActivity extends BaseActivity{
	
	/**拍照文件*/
	public static File PHOTO_FILE;
	/**原生需使用uri */
	public static Uri PHOTO_URI;
	/**图片选择框*/
	private UploadPicturePopupWindow uploadPicturePopupWindow;
	/**图片选择requestCode：返回 com.torvalin.service.BaseUploadActivity#onActivityResult**/
	public static final int FILE_CHOOSER_REQUEST_CODE=10000;
	/**图片压缩requestCode*/
	public static final int COMPRESS_PHOTO_REQUEST_CODE=10001;
	/**相机requestCode*/
	public static final int CAMERA_PHOTO_REQUEST_CODE=10002;
	/**相机requestCode*/
	public static final int CAMERA_REQUEST_CODE=10003;
	/**
	 * Set to true just before a popup option runs, so the dismiss listener can tell a choice from
	 * a plain dismissal; selectPhoto sets it back to false each time.
	 */
	private boolean isPhoto=false;
	/**原生html使用*/
	public ValueCallback<Uri> mUploadMessage;
	/**原生html使用*/
	public ValueCallback<Uri[]> mValueCallback;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==RESULT_OK) {
			/**本地文件*/
			if (requestCode==FILE_CHOOSER_REQUEST_CODE) {
				if (data!=null) {
				Uri uri=data.getData();  
				// If Util.checkPicture returns true for the path resolved from the picked URI, the
				// callback gets null and no compression starts.
				if (Util.checkPicture(mContext, Util.getCameraFilepath(mContext, uri))){
					dealUploadMessage(null);
					return;
				}
				Bundle bundle=new Bundle();
				bundle.putString("uri", uri.toString());
				Intent intent=new Intent(mContext, CompressPhotoActivity.class);
				intent.putExtras(bundle);
				// The compressed result comes back under COMPRESS_PHOTO_REQUEST_CODE, and its
				// "picPath" extra is passed on as a file URI.
				startActivityForResult(intent, COMPRESS_PHOTO_REQUEST_CODE);
				}
			
			/**压缩图片*/
			}else if (requestCode==COMPRESS_PHOTO_REQUEST_CODE) {
				if (data!=null) {
				String picPath=data.getStringExtra("picPath");
				if (picPath!=null) {
					dealUploadMessage(Uri.fromFile(new File(picPath)));
				}
				}
				
				/**照相*/
			}else if (requestCode==CAMERA_PHOTO_REQUEST_CODE||requestCode==CAMERA_REQUEST_CODE) {
				// PHOTO_FILE and PHOTO_URI are static, so the values set in cameraPhoto are still
				// here when the result arrives. The "thumb" flag makes CompressPhotoActivity also
				// write a thumbnail.
				if (PHOTO_FILE!=null) {
				Bundle bundle=new Bundle();
				bundle.putString("path", PHOTO_FILE.getAbsolutePath());
				bundle.putString("uri", PHOTO_URI.toString());
				bundle.putBoolean("thumb", true);
				Intent intent=new Intent(mContext, CompressPhotoActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, COMPRESS_PHOTO_REQUEST_CODE);
				}
			}
		}else if(resultCode==RESULT_CANCELED){
			dealUploadMessage(null);
		}
	}
	
	private View.OnClickListener picturePopWindowOnClick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id=v.getId();
			if (id==R.id.camara_picture) {
				isPhoto=true;
				cameraPhoto();
			} else if (id==R.id.select_picture) {
				isPhoto=true;
				localPhoto();
            }
			// Because isPhoto is already true here, the dismiss listener does not answer with
			// null; a click on any other view leaves it false, so the dismissal answers with null.
			uploadPicturePopupWindow.dismiss();
		}
	};
	
	/**
	 * 选择图片
	 */
	public void selectPhoto(){
		hideSoftInputFromWindow((Activity) mContext);
		isPhoto=false;
		uploadPicturePopupWindow = new UploadPicturePopupWindow(mContext, R.layout._jx_upload_picture_popwindow, picturePopWindowOnClick);
		/** 监听弹窗消失事件 */
		uploadPicturePopupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (!isPhoto) {
					dealUploadMessage(null);
				}
			}
		});
		/** 显示弹窗 */
		uploadPicturePopupWindow.showDialog();
	}
	
	/**处理平常onUploadMessage事件*/
	public void dealUploadMessage(Uri imageUri){
		// Only one callback is answered, and mUploadMessage goes first if both are set.
		// mValueCallback gets a one-element array, or null when there is no image. Each field is
		// cleared after use, so a later result cannot answer the same callback twice.
		if(mUploadMessage!=null) {
			mUploadMessage.onReceiveValue(imageUri);
			mUploadMessage=null;
		}else if (mValueCallback!=null) {
			if (imageUri!=null) {
				mValueCallback.onReceiveValue(new Uri[]{imageUri});
			}else {
				mValueCallback.onReceiveValue(null);
			}
			mValueCallback=null;
		}
	}
	
	/** 从相册选择图片 */
	public void localPhoto() {
		try {
			if (!PermissionUtil.checkPermission(mContext, Manifest.permission_group.STORAGE)) {
				showToast("请在设置中开启存储权限，以正常使用相关功能");
				dealUploadMessage(null);
				return;
			}
			// Below KITKAT this opens a GET_CONTENT chooser for openable images, and from KITKAT
			// on a pick from the external images collection; both results come back under
			// FILE_CHOOSER_REQUEST_CODE.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			    i.setType("image/*");
			    i.addCategory(Intent.CATEGORY_OPENABLE);
			    startActivityForResult(Intent.createChooser(i,"选择图片"), FILE_CHOOSER_REQUEST_CODE);  
			}else {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * 拍照
	 */
	public void cameraPhoto() {
		if (!PermissionUtil.checkPermission(mContext, Manifest.permission.CAMERA)) {
			showToast("请在设置中开启相机权限，以正常使用相关功能");
			dealUploadMessage(null);
			return;
		}
		if (!PermissionUtil.checkPermission(mContext, Manifest.permission_group.STORAGE)) {
			showToast("请在设置中开启存储权限，以正常使用相关功能");
			dealUploadMessage(null);
			return;
		}
		File dir = Util.makeDirs(SDKConsts.IMAGE_CACHE_DIR);
		// The file and its URI are stored in static fields so that onActivityResult can hand both
		// to CompressPhotoActivity.
		PHOTO_FILE = new File(dir, Util.getFileNameByTime(0));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		PHOTO_URI=Util.getCameraImagePath(mContext,intent,PHOTO_FILE);
		intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
		// With EXTRA_OUTPUT set, the camera writes to PHOTO_URI, so the result Intent's data is
		// not read; CAMERA_REQUEST_CODE is handled together with CAMERA_PHOTO_REQUEST_CODE.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, PHOTO_URI);
		startActivityForResult(intent, CAMERA_REQUEST_CODE);
	}
}
