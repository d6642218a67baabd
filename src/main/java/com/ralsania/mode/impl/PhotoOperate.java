package com.ralsania.mode.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.ralsania.mode.R;
import com.ralsania.mode.listener.SubSaveStateListener;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.picture.bean.Photo;
import com.ralsania.mode.utils.XBitmapUtils;
import com.ralsania.mode.utils.XFileUtil;
import com.ralsania.mode.views.PublishSelectPicPopupWindow;

import im.fir.sdk.FIR;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 图片选择提取
 *
 */
public final class PhotoOperate {
	private static final int PHOTO_PICKED_WITH_DATA = 3021;		//从相册
	private static final int CAMERA_WITH_DATA = 3022;				//拍摄
	private static final String PHOTO_URI = "photoUri";
	private int cutWidth,//剪切的宽度
	            cutHeight;//裁切的高度
	private Uri photoUri;//拍摄照片的路径
	private String action;
	private PublishSelectPicPopupWindow window;
	private SubSaveStateListener listener;
	public static final class PhotoOperateFactory{
		private volatile static PhotoOperate photoOperate;
		private PhotoOperateFactory(){
		}
		/**
		 * Every call builds a new instance and replaces the held one, so earlier callers keep
		 * their own copy with their own listener and action.
		 */
		public static PhotoOperate getInstance(SubSaveStateListener listener,String action){
				photoOperate = new PhotoOperate(listener,action);
			return photoOperate;
		}
	}
	private PhotoOperate(SubSaveStateListener listener,String action){
		this.listener = listener;
		this.action = action;
	}
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		if (resultCode == Activity.RESULT_OK) {
			ArrayList<Photo> list = new ArrayList<>();
			switch (requestCode) {
			case PHOTO_PICKED_WITH_DATA:
				if(data != null){
					// If the extra is absent, the list becomes null and the listener receives
					// null.
					list = data.getParcelableArrayListExtra("result_list");
				}
				break;
			case CAMERA_WITH_DATA:
				Uri uri = null;
				if(data != null && data.getData() != null){
					uri = data.getData();
				}else{
					// The intent carries no data URI when the camera wrote to EXTRA_OUTPUT, so
					// fall back to the URI chosen in getCameraIntent.
					uri = photoUri;
				}
				if(uri ==null || "".equals(uri)){
					return;
				}

				Photo photo = new Photo();
				photo.path = uri.getPath();
				// 设置了裁切大小时,照片按该大小居中裁切后另存
				if (cutWidth > 0 && cutHeight > 0) {
					photo.path = cutPhoto(photo.path);
				}
				list.add(photo);
			    break;
			}
			// If requestCode matches neither case, the listener still gets an empty list.
			try {
				listener.OnResultPhoto(list);
			} catch (Exception e) {
				e.printStackTrace();
				listener.showToast(R.string.net_approve_fail, 2000);
			}
		}
	}

	public void doPickPhotoAction(View view , Activity ctx,int max_sel , long compressSize) {
		// The window is kept in a field so WindowClickListener can dismiss it after a click.
		window = new PublishSelectPicPopupWindow(ctx, new WindowClickListener(ctx,max_sel,compressSize));
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	public void doPickPhotoAction(View view , Fragment frag,int max_sel ,long compressSize) {
		window = new PublishSelectPicPopupWindow(frag.getActivity(), new WindowClickListener(frag,max_sel,compressSize));
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	public void doPickPhotoAction(View view , Fragment frag,int max_sel ,boolean isNeedCompress) {
		window = new PublishSelectPicPopupWindow(frag.getActivity(), new WindowClickListener(frag,max_sel,isNeedCompress));
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	public void doPickPhotoAction(View view , Activity ctx,int max_sel ,boolean isNeedCompress) {
		window = new PublishSelectPicPopupWindow(ctx, new WindowClickListener(ctx,max_sel,isNeedCompress));
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 *从相册获取照片
	 */
	public void doPickPhotoFromGalleryWithNoCompress(Activity ctx,int max_sel) throws ActivityNotFoundException{
		if(listener != null){
			Intent intent = new Intent(action);
			intent.putExtra("max_Select", max_sel);
			intent.putExtra("need_compress",false);
			ctx.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}
	}
	public void doPickPhotoFromGalleryWithNoCompress(Fragment ctx,int max_sel) throws ActivityNotFoundException{
		if(listener != null){
			Intent intent = new Intent(action);
			intent.putExtra("max_Select", max_sel);
			intent.putExtra("need_compress",false);
			ctx.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}
	}


	public void doPickPhotoFromGallery(Activity ctx, int max_sel) throws ActivityNotFoundException{
		this.doPickPhotoFromGallery(ctx,max_sel,0);
	}
	public void doPickPhotoFromGallery(Activity ctx,int max_sel,long compressSize) throws ActivityNotFoundException {
		if(listener != null){
			Intent intent = new Intent(action);
			intent.putExtra("max_Select", max_sel);
			// Only a positive size is sent. 0 from the two-argument overload and -1 from the
			// boolean paths leave the extra out.
			if(compressSize > 0){
				intent.putExtra("size_compress",compressSize);
			}
			ctx.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}
	}
	public void doPickPhotoFromGallery(Fragment ctx,int max_sel,long compressSize) throws ActivityNotFoundException {
		if(listener != null){
			Intent intent = new Intent(action);
			intent.putExtra("max_Select", max_sel);
			if(compressSize > 0){
				intent.putExtra("size_compress",compressSize);
			}
			ctx.startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}
	}


	/**
	 *摄像头拍照
	 */
	@SuppressLint("SimpleDateFormat")
	public void doTakePhotoFromCamera(Fragment ctx) throws ActivityNotFoundException{
		Intent intent = getCameraIntent();
		if(intent != null){
			ctx.startActivityForResult(intent, CAMERA_WITH_DATA);
		}
	}
	/**
	 *摄像头拍照
	 */
	@SuppressLint("SimpleDateFormat")
	public void doTakePhotoFromCamera(Activity ctx) throws ActivityNotFoundException{
		Intent intent = getCameraIntent();
		if(intent != null){
			ctx.startActivityForResult(intent, CAMERA_WITH_DATA);
		}
	}
	/**
	 * 获取拍照的intent
	 */
	private Intent getCameraIntent(){
		// Stays null when there is no listener, so the callers start nothing.
		Intent intent = null;
		if(listener != null){
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			ContentValues values = new ContentValues();
			//转换为字符串,作为照片名称
			String fileName = new SimpleDateFormat("yyyy_MM_dd_HHmmss").format(new Date()) + ".jpg";
			values.put(MediaStore.Images.Media.TITLE, fileName);
			// photoUri must be set before the camera starts, because onActivityResult falls back
			// to it when the result intent has no URI.
			photoUri = Uri.fromFile(new File(BaseApplication.getInstance().getAppDataDir(),fileName));
			intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
		}
		return intent;
	}

	public void onSaveInstanceState(Bundle outState){
		if(photoUri != null){
			outState.putString(PHOTO_URI, photoUri.toString());
			// The URI is kept in the bundle and also in the preference store, so
			// onRestoreInstanceState has a second source to read.
			BaseApplication.getInstance().getPreService().saveInfo(listener.getContext(),PHOTO_URI,photoUri.toString());
		}
	}


	/**
	 * 恢复Activity时获取照相资源
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState){
		// The stored preference is read first, then replaced by the bundle value when one exists.
		// With neither set, photoUri is a parsed empty string, not null. savedInstanceState and
		// listener must be non-null.
		photoUri = Uri.parse(BaseApplication.getInstance().getPreService().getInfo(listener.getContext(),PHOTO_URI,""));
		String savedUri = savedInstanceState.getString(PHOTO_URI);
		if(savedUri != null){
			photoUri = Uri.parse(savedUri);
		}
	}

	/**
	 * 把照片放大或缩小到盖满裁切大小,取中间部分另存为cut_原文件名,返回新路径;读不出图片时返回原路径
	 */
	private String cutPhoto(String path) {
		Bitmap src = BitmapFactory.decodeFile(path);
		if (src == null) {
			return path;
		}
		float scale = Math.max((float) cutWidth / src.getWidth(), (float) cutHeight / src.getHeight());
		Bitmap scaled = XBitmapUtils.zoomImg(src, Math.max(cutWidth, Math.round(src.getWidth() * scale)),
				Math.max(cutHeight, Math.round(src.getHeight() * scale)));
		Bitmap cut = Bitmap.createBitmap(scaled, (scaled.getWidth() - cutWidth) / 2, (scaled.getHeight() - cutHeight) / 2, cutWidth, cutHeight);
		File file = new File(path);
		String name = "cut_" + file.getName();
		if (XFileUtil.BitmapSaveFile(cut, file.getParent(), name, Bitmap.CompressFormat.JPEG)) {
			return new File(file.getParent(), name).getPath();
		}
		return path;
	}

	/**
	 * 设置需要裁切的图片大小
	 */
	public void setCutSize(int width,int height){
		cutHeight = height;
		cutWidth = width;
	}

	/**
	 * 显示Toast
	 */
	private void showToast(final Context ctx,final int text){
				Toast.makeText(ctx, text, Toast.LENGTH_LONG).show();

	}

	/**
	 * 实现View的OnClickListener接口
	 */
	class WindowClickListener implements View.OnClickListener{
		Activity act;
		int max_Sel; //图片选择的数量
		Fragment frag;
		boolean isNeedCompress = true;
		/**
		 * -1 means no size limit. Together with isNeedCompress true, it keeps the size_compress
		 * extra off the intent.
		 */
		long compressSize = -1;
		public WindowClickListener(Activity ctx,int max_sel,long compressSize) {
			super();
			act = ctx;
			max_Sel = max_sel;
			this.compressSize = compressSize;
		}
		public WindowClickListener(Fragment frag,int max_sel,long compressSize) {
			super();
			this.frag = frag;
			max_Sel = max_sel;
			this.compressSize = compressSize;
			// act is also filled for fragments so the toasts always have a Context.
			act = frag.getActivity();

		}
		public WindowClickListener(Fragment frag,int max_sel) {
			this(frag,max_sel,-1);

		}
		public WindowClickListener(Fragment frag,int max_sel,boolean isNeedCompress) {
			this(frag,max_sel,-1);
			this.isNeedCompress = isNeedCompress;
		}
		public WindowClickListener(Activity ctx, int max_sel) {
			this(ctx,max_sel,-1);
		}
		public WindowClickListener(Activity ctx, int max_sel,boolean isNeedCompress) {
			this(ctx,max_sel,-1);
			this.isNeedCompress = isNeedCompress;
		}

		public void onClick(View v) {
			try{
				if (v.getId() == R.id.btn_getFrom_gallery) {
					// The fragment is preferred, so the result arrives in the fragment's
					// onActivityResult.
					if(frag != null){
						if(isNeedCompress){
							doPickPhotoFromGallery(frag,max_Sel,compressSize);
						}else{
							doPickPhotoFromGalleryWithNoCompress(frag, max_Sel);
						}
					}else{
						if(isNeedCompress){
							doPickPhotoFromGallery(act,max_Sel,compressSize);
						}else
							doPickPhotoFromGalleryWithNoCompress(act, max_Sel);
					}
				}else if(v.getId() == R.id.btn_getFrom_camera){
					String imgState = Environment.getExternalStorageState();
					// The camera is started only while external storage is mounted. Otherwise a
					// failure toast is shown.
					if(imgState.equals(Environment.MEDIA_MOUNTED)){
						if(frag != null)
							doTakePhotoFromCamera(frag);
					    else
						    doTakePhotoFromCamera(act);
					}else{
						showToast(act, R.string.user_getPhoto_fail);
					}
				}
			}catch(ActivityNotFoundException e){
				e.printStackTrace();
       		    FIR.addCustomizeValue("photoOperate","ActivityNotFound()" + e.getMessage());
				showToast(act, R.string.user_getPhoto_fail);
			}
			// This also runs after a caught ActivityNotFoundException, so the popup closes either
			// way.
			window.dismiss();

		}

	}

}
