/*
 * Builds a full-width popup, shown at the bottom, from the publish_dialog layout with gallery,
 * camera and cancel buttons. The caller's listener handles the gallery and camera buttons, while
 * cancel, or a touch released above pop_layout, dismisses the popup. The soft keyboard is hidden
 * first, and the layout gets the application's typeface before it becomes the content view.
 */
package com.ralsania.mode.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ralsania.mode.R;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.utils.KeyBoardUtils;
import com.ralsania.mode.utils.XViewUtils;

/**
 * 文章发表，选择相册，或者拍照的popupWindow
 */
public class PublishSelectPicPopupWindow extends PopupWindow {

	/**
	 * 选择相册，或者拍照的popupWindow的构造方法
	 * 
	 * @param context
	 * @param itemsOnClick
	 */
	public PublishSelectPicPopupWindow(Activity context,
			View.OnClickListener itemsOnClick) {
		super(context);
		KeyBoardUtils.hideInputMethod(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.publish_dialog, null);

		Button btn_getFrom_gallery = (Button) view
				.findViewById(R.id.btn_getFrom_gallery);
		Button btn_getFrom_camera = (Button) view
				.findViewById(R.id.btn_getFrom_camera);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		// Both buttons share the caller's listener, so that listener has to tell them apart by the
		// clicked view's id.
		btn_getFrom_gallery.setOnClickListener(itemsOnClick);
		btn_getFrom_camera.setOnClickListener(itemsOnClick);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置SelectPicPopupWindow的View
		XViewUtils.setTypeface(view, BaseApplication.getInstance()
				.getTypeFace());
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// An ARGB colour with alpha 0xdd, a mostly opaque grey, behind the popup content.
		this.setBackgroundDrawable(new ColorDrawable(0xddaaaaaa));
		// view添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		final View popLayout = view.findViewById(R.id.pop_layout);
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Releasing a touch above the top of pop_layout dismisses the popup; that top
					// is read at each touch, since it is 0 until the window is laid out.
					if (event.getY() < popLayout.getTop()) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, including those that do
				// not dismiss the popup.
				return true;
			}
		});

	}
}
