/*
 * Base adapter for WheelView rows that show text. Subclasses supply the item count and the text
 * for each index. getItem inflates or reuses the row layout, writes the text, and uses the focus
 * color only for the current index. Out-of-range indexes return null, which WheelView replaces
 * with an empty spacer, and data set observers are accepted but never stored.
 */
package com.ralsania.mode.view.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字项:用itemResource布局中的itemTextResource显示getItemText,当前项用焦点颜色
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected final Context context;
    private final int itemResource;
    private final int itemTextResource;
    /**
     * Opaque ARGB defaults: the focus color applies to the current row and textColor to all
     * others.
     */
    private int focusTextColor = 0xFF000000;
    private int textColor = 0xFF888888;
    /**
     * Interpreted as sp through COMPLEX_UNIT_SP in getItem.
     */
    private int textSize = 16;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    /** colorResId: 颜色资源 */
    public void setFocusTextColor(int colorResId) {
        // Resolved to a color value at once, so the argument is a color resource id, not an ARGB
        // value.
        focusTextColor = context.getResources().getColor(colorResId);
    }

    /** 字号,sp */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, int currentItem, View cachedView, ViewGroup parent) {
        // Null is the out-of-range signal WheelView uses to insert padding rows above the first
        // item and below the last.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Reuses the cached view when one is given; the row layout must contain the
        // itemTextResource TextView or the cast below fails.
        View view = cachedView != null ? cachedView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = (TextView) view.findViewById(itemTextResource);
        text.setText(getItemText(index));
        text.setTextColor(index == currentItem ? focusTextColor : textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        return cachedView != null ? cachedView : new View(context);
    }

    /**
     * Observers are never kept or called, so WheelView picks up data changes only on its next
     * rebuild.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
