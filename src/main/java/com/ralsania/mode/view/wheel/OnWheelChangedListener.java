package com.ralsania.mode.view.wheel;

/**
 * 轮子变化监听器 将被调用时的轮子已改变。
 */
public interface OnWheelChangedListener {
	/**
	 * 回调方法 调用时的轮子已改变
	 * 
	 * @param wheel
	 *            滚动轮
	 * @param oldValue
	 *            旧值的轮
	 * @param newValue
	 *            新值的轮
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
