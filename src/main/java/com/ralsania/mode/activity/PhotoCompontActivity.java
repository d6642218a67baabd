/*
 * Base activity that hands photo picking to a PhotoOperate helper, which onCreate builds from a
 * factory and a string resource. The doPickPhotoAction overloads pass the view, activity, maximum
 * count and compress size to it. Activity results and saved or restored state are also forwarded
 * to it, so a pick in progress survives recreation. onCreate must run before any pick method,
 * since photoOperate is null until then.
 */
package com.ralsania.mode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ralsania.mode.R;
import com.ralsania.mode.impl.PhotoOperate;
import com.ralsania.mode.listener.SubSaveStateListener;
import com.ralsania.mode.views.PublishSelectPicPopupWindow;

public abstract class PhotoCompontActivity extends CompontUtilActivity implements SubSaveStateListener {
	protected PhotoOperate photoOperate;
	protected ArrayAdapter<String> adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoOperate = PhotoOperate.PhotoOperateFactory.getInstance(this, getIdString(R.string.action_picture_gallery));
	}

	/**
	 * 调出照片选择本地相册 调出照片选择本地相册
	 * @param view
	 * @param ctx
	 * @param maxNum 最大选择个数
	 */
	public void doPickPhotoAction(final View view, final Activity ctx, int maxNum) {
		// -1L is passed as the compress size when the caller gives none.
		photoOperate.doPickPhotoAction(view, ctx, maxNum,-1L);
	}
	/**
	 * 调出照片选择本地相册 调出照片选择本地相册
	 * @param view
	 * @param ctx
	 * @param maxNum 最大选择个数
	 * @param compressSize 指定压缩上传大小
	 */
	public void doPickPhotoAction(final View view, final Activity ctx, int maxNum,long compressSize) {
		photoOperate.doPickPhotoAction(view, ctx, maxNum,compressSize);
	}

	public void doPickPhotoActionWithOutCompress(final View view, final Activity ctx, int maxNum) {
		// Calls PhotoOperate's boolean overload with false in place of a compress size.
		photoOperate.doPickPhotoAction(view, ctx, maxNum,false);
	}
	
	public void doPickPhotoAction(final View view, final Activity ctx) {
		// Defaults to one photo; the compress size then becomes -1L through the three-argument
		// overload.
		doPickPhotoAction(view, ctx,1);
	}

	//从图库或拍照选择后调用该方法
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Results with request code 1024 are not forwarded, and nothing is forwarded before
		// onCreate has created photoOperate.
		if (photoOperate!=null&&requestCode!=1024) {
			photoOperate.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoOperate!=null) {
			photoOperate.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (photoOperate!=null) {
			photoOperate.onRestoreInstanceState(savedInstanceState);
		}
	}


	PublishSelectPicPopupWindow window;



}
