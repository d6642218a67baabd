/*
 * Wheel text adapter over an array: each item's text is the element's toString, and a null array
 * gives zero items.
 */
package com.ralsania.mode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralsania.mode.R;
import com.ralsania.mode.view.wheel.adapters.AbstractWheelTextAdapter;

public class WheelAdapter<T> extends AbstractWheelTextAdapter{
	T [] arrays;

	public WheelAdapter(Context context, T[] arrays,int itemResource, int itemTextResource) {
		super(context, itemResource,itemTextResource);
		this.arrays  = arrays;
	}

	public WheelAdapter(Context context,T[] arrays) {
		// With no layout ids given, the city_holo_layout row with its city_name text view is used,
		// and the focused text color is set to red.
		super(context, R.layout.city_holo_layout,R.id.city_name);
		this.arrays  = arrays;
		setFocusTextColor(R.color.red);
	}
	@Override
	public View getItem(int index, int currentItem, View cachedView, ViewGroup parent) {
		View view = super.getItem(index, currentItem, cachedView, parent);
		return view;
	}

	@Override
	public int getItemsCount() {
		return arrays!=null?arrays.length:0;
	}

	@Override
	public CharSequence getItemText(int index) {
		// No bounds or null check here: index must be below getItemsCount and the element must be
		// non-null.
		return arrays[index].toString();
	}


}
