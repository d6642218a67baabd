package com.ralsania.mode.view.wheel;

/**
 * 车轮条目点击监听器。将被调用时，车轮项目被点击。
 */
public interface OnWheelClickedListener {
	/**
	 * 点击回调方法
	 * 
	 * @param wheel
	 *            被点击的车轮
	 * @param itemIndex
	 *            点击项目索引
	 */
	void onItemClicked(WheelView wheel, int itemIndex);

}
