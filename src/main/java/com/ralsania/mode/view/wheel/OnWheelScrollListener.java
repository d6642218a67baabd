package com.ralsania.mode.view.wheel;

/**
 * 车轮滚动监听器
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始回调方法
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动结束方法回调
	 */
	void onScrollingFinished(WheelView wheel);
}
