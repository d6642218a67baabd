package com.ralsania.mode.view.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚动轮组件的适配器接口
 */
public interface WheelViewAdapter {
	/**
	 * 获取条目数量
	 * 
	 * @return the number of items in this adapter
	 */
	int getItemsCount();

	/**
	 * 接收一个视图元素可以显示一个项目。
	 * 
	 * @param index
	 *            the item index
	 * @param cachedView
	 *            接收一个视图元素
	 * @param parent
	 *            父视图元素
	 * @return the view for item
	 */
	View getItem(int index, int campWheel, View cachedView, ViewGroup parent);

	/**
	 * 接收一个空白视图元素。轮将空白元素替换不适合可视范围的元素
	 * 
	 * @param cachedView
	 *            接收一个视图元素
	 * @param parent
	 *            父视图元素
	 * @return the empty item view
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * 登记一个观察一个数据集的变化
	 * 
	 * @param observer
	 *            the observer to be registered
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 撤销一个观察者注册的数据集的变化
	 * 
	 * @param observer
	 *            the observer to be unregistered
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

	/**
	 * 用于转换一个特定的项目文本描述
	 * 
	 * @param index
	 *            the item index
	 * @return the text of specified items
	 */
	CharSequence getItemText(int index);
}
