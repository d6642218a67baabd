package com.ralsania.mode.picture.listener;

/**
 * Callbacks from PhotoSelectAdappter. The value onCheck returns decides whether the checkbox
 * change is kept.
 */
public interface AdapterSelectPicListener {
	/**
	 * 选择图片checkbox选中通知
	 * @param position 选中图片位置
	 * @param isCheck true 为选中，false为不选中
	 * @return 是否允许选中
	 */
	public boolean onCheck(int position,boolean isCheck);
	/**
	 * 点击图片，查看大图
	 * @param position 所在位置
	 */
	public void onClickImg(int position);
}
