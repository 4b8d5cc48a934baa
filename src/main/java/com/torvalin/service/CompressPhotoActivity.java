/*
 * Shows and shrinks one image. getBundle finds a file path from the "path" or "uri" extra and
 * starts PhotoTask. PhotoTask reads the EXIF rotation, scales the image to a longest side of at
 * most 960px, rotates it and writes a JPEG, then signals the main-thread handler. The handler
 * decodes filePath into the ScaleImageView and saves a thumbnail if one was asked for. Tapping the
 * title's right view returns the paths as RESULT_OK; otherwise onDestroy deletes the file at
 * filePath, which the worker thread, the handler and onDestroy all share.
 */
package com.torvalin.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torvalin.service.util.CommonTitleUtil;
import com.torvalin.service.util.SDKConsts;
import com.torvalin.service.util.Util;
import com.torvalin.service.view.ScaleImageView;

import common.log.core.SdkLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ClassName : CompressPhotoActivity 
 * ClassDescription : 图片压缩预览
 */
public class CompressPhotoActivity extends BaseActivity implements View.OnClickListener{
	
	/**标题栏*/
	private View mTitleView;
	/**是否删除原图*/
	private boolean isDelete = true;
	/**自定义ImageView*/
	private ScaleImageView mImageView;
	/**标题栏是否可见*/
	private boolean isShowing = true;
	private View rightView = null;
	private String filePath;
	/**
	 * Non-null only when the "thumb" extra is true; its path is then returned as "thumbPath".
	 */
	private File mThumbFile;
	private Bundle bundle;
	private Bitmap mBitmap = null;

	@Override
	public void onClick(View view) {
	}

	/**
	 * A double tap zooms to the maximum around the touch point and then calls cutting(); a
	 * confirmed single tap shows or hides the title bar.
	 */
	public class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {

		private MySimpleGesture() {
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			mImageView.maxZoomTo((int) e.getX(), (int) e.getY());
			mImageView.cutting();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			hideOrShowView();
			return true;
		}
	}
	
	/** 生成缩略图 */
	private void createThumbFile() {
		// Only the name is chosen here; the file is passed to Util.saveThumbFile after the preview
		// bitmap decodes.
		String fileName = "tmb_" + System.currentTimeMillis()+ ".jpg";
		File dir = Util.makeDirs(SDKConsts.FILE_CACHE_DIR);
		mThumbFile = new File(dir, fileName);
	}
	
	/** 显示或隐藏view */
	private void hideOrShowView() {
		if (isShowing) {
			isShowing = false;
				mTitleView.setVisibility(View.GONE);
		} else {
			isShowing = true;
			    mTitleView.setVisibility(View.VISIBLE);
		}
	}

	/** 绑定监听 */
	public void bindListener() {
		
		mImageView.setDetector(new GestureDetector(new MySimpleGesture()));

		rightView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Clearing isDelete before finish stops onDestroy from deleting the file whose
				// path is being returned.
				isDelete = false;
				Intent intent=new Intent();
				intent.putExtra("picPath", filePath);
				if (mThumbFile!=null) {
					intent.putExtra("thumbPath", mThumbFile.getAbsolutePath());
				}
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/** 获取intent bundle数据 */
	public void getBundle() {
		Intent intent = getIntent();
		bundle = intent.getExtras();
		if (bundle == null) {
			finish();
			return;
		}
		
		boolean isThumb = bundle.getBoolean("thumb");
		if (isThumb) {
			createThumbFile();
		}
		
		// Without a "path" extra the file path is resolved from the URI, and a failure closes the
		// preview.
		if (bundle.getString("path") == null) {
			try {
				Uri uri=Uri.parse(bundle.getString("uri"));
				filePath=Util.getCameraFilepath(mContext, uri);
			} catch (Exception e) {
				finish();
				return;
			}
		}else {
			filePath = bundle.getString("path");
		}
		
		new PhotoTask(filePath).start();
	}

	/** 初始化控件 */
	public void initViews() {
		CommonTitleUtil.initCommonTitle(this, "图片预览", "完成", false, false);
		mTitleView=findViewById(R.id.common_title_layout);
		rightView=findViewById(R.id.common_title_right);
		mImageView = this.findViewById(R.id.compress_image);
		bindListener();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout._jx_compress_photo);
		// getBundle starts the worker before initViews runs, but handler messages are handled on
		// this thread after onCreate returns, so mImageView is set by then.
		getBundle();
		initViews();
	}

	/**
	 * 压缩图片处理
	 */
	public class PhotoTask extends Thread {
		private String path;

		public PhotoTask(String path) {
			this.path = path;
		}

		@Override
		public void run() {
			super.run();
			BufferedOutputStream bos = null;
			try {
				ExifInterface exifInterface = new ExifInterface(path);
				int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
				int rotate=0;
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				}
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);
				// The longest side targets 960px. Example: 4000x3000 gives scale of about 4.17,
				// inSampleSize 2 decodes about 2000x1500, and that is then scaled to 960x720.
				int longestSide = opts.outHeight>opts.outWidth?opts.outHeight:opts.outWidth;
				float scale = 1f;
				int size = 960;// 目标大小
				if (longestSide > size) {
					scale = longestSide / (float) size;
				}
				// An image whose longest side is 960px or less keeps scale 1 and the default
				// sample size, so it is decoded at full size.
				if (scale <= 1) {
					//原图
					scale = 1f;
				} else {
					// A sample size of 2 halves each side during decode whatever the scale is;
					// width and height above come from the original bounds, so the scaled bitmap
					// below still reaches the target.
					opts.inSampleSize = 2;
				}
				int width = (int) (opts.outWidth / scale);
				int height = (int) (opts.outHeight / scale);
				opts.inJustDecodeBounds = false;
				Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
				if (scale < 1) {//原图不处理
					scale=1;
				}else {
					bitmap = Bitmap.createScaledBitmap(bitmap, width, height,true);
					/** 处理文件 */
					if (bundle.getString("path") == null) {
						// A picked image is written to a new timestamped file in the image cache,
						// and filePath moves to that file; a camera capture with a "path" extra is
						// overwritten in place.
						String fileName = System.currentTimeMillis()+ ".jpg";
						File dir = Util.makeDirs(SDKConsts.IMAGE_CACHE_DIR);
						File imageFile = new File(dir, fileName);
						filePath = imageFile.getAbsolutePath();
						bos = new BufferedOutputStream(new FileOutputStream(imageFile));
					}else {
						bos = new BufferedOutputStream(new FileOutputStream(path));
					}
					if (rotate != 0) {
						Matrix matrix = new Matrix();
						matrix.postRotate(rotate);
						// The rotation covers the whole scaled bitmap; at 90 or 270 degrees the
						// result has width and height swapped.
						bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
					}
					// Example: a 1920px longest side gives scale 2 and quality 90, while scale of 3 or
					// more gives 80.
					int quality = 80;
					if (scale>1&&scale<3) {
						//零点几处理
						quality=90;
					}
					// Example: an 800x600 image has scale 1, so it is written again at quality
					// 100.
					if (scale<=1) {
						//原图
						quality=100;
					}
					// 压缩后文件
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
					bos.flush();
					/** 处理文件结束 */
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
						bitmap = null;
						System.gc();
					}
				}
			} catch (IOException e) {
				SdkLog.logError(e.toString());
			} catch (Exception e) {
				SdkLog.logError(e.toString());
			}finally{
				if (bos!=null) {
					try {
						bos.close();
					} catch (IOException e) {
					}
				}
			}
			// The message is also sent after an exception, so the handler tries to show whatever
			// file filePath names.
			Message message = new Message();
			message.what = 0;
			handler.sendMessage(message);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 0) {
				// PhotoTask may have changed filePath on the worker thread before it sent this
				// message.
				mBitmap = BitmapFactory.decodeFile(filePath);
				// If the decode fails it is retried every second until the screen is destroyed.
				if (mBitmap == null) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							Message message = new Message();
							message.what = 0;
							handler.sendMessage(message);
						}
					}, 1000);
					return;
				}
				if (mBitmap != null) {
					mImageView.setImageBitmap(mBitmap);
					if (mThumbFile!=null) {
						//保存缩略文件
						Util.saveThumbFile(mContext, mThumbFile, filePath);
					}
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		// Deletes whatever file filePath names at this point, which after a successful run is the
		// written JPEG.
		if (isDelete &&filePath!= null&&(new File(filePath)).exists()) {
			(new File(filePath)).delete();
		}
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
			mBitmap = null;
			System.gc();
		}
		// Clearing the queue stops the one-second retry loop and any pending completion message.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
