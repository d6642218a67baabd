package com.ralsania.mode.picture.listener;

import com.ralsania.mode.picture.bean.Photo;

import java.util.ArrayList;

/**
 * The same check and click callbacks as AdapterSelectPicListener, plus confirming the selection
 * and exposing the photo list.
 */
public interface PhotoSelectListener {
	/**
	 * 选择图片checkbox选中通知
	 * @param position 选中图片位置
	 * @param isCheck true 为选中，false为不选中
	 */
	public boolean onCheck(int position,boolean isCheck);
	public void onSureSelect();
	/**
	 * 点击图片，查看大图
	 * @param position 所在位置
	 */
	public void onClickImage(int position);
	/**得到适配器的数据源*/
	public ArrayList<Photo> getData();
}
