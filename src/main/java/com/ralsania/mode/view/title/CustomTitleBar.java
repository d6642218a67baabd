/*
 * Inflates a three-slot title layout into itself and fills the left, center and right text views
 * from layout attributes. A slot only has its visibility changed when it gets text, or, for the
 * right slot, a background. Callers then attach one click listener shared by all three slots and
 * may change the center or right text later.
 */
package com.ralsania.mode.view.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.mode.R;

/**
 * 标题栏:左、中、右三个按钮,文字由布局属性设置
 */
public class CustomTitleBar extends RelativeLayout {

    /**
     * Looked up once in the constructor, so the inflated layout must contain all three ids.
     */
    private final TextView left, center, right;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the layout to this view (attachToRoot true) is what lets the findViewById
        // calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.title, this, true);
        left = (TextView) findViewById(R.id.title_id_left);
        center = (TextView) findViewById(R.id.title_id_center);
        right = (TextView) findViewById(R.id.title_id_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        setText(center, a.getString(R.styleable.CustomTitleBar_title_custom_text));
        setText(left, a.getString(R.styleable.CustomTitleBar_title_LeftText));
        setText(right, a.getString(R.styleable.CustomTitleBar_title_RightText));
        // Recycled only after all three attributes have been read; reading from it after this
        // point is not allowed.
        a.recycle();
    }

    private static void setText(TextView view, String text) {
        // A null text leaves the view's existing text and visibility untouched, so an attribute
        // missing from the layout XML keeps that slot as the title layout defines it.
        if (text != null) {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    /** 三个按钮的点击都交给listener,按id区分 */
    public void setTitleClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
        center.setOnClickListener(listener);
        right.setOnClickListener(listener);
    }

    public void setCenterText(String text) {
        setText(center, text);
    }

    public void setRightText(String text) {
        setText(right, text);
    }

    /**
     * Making the slot visible here lets a right icon appear even when no right text was ever set.
     */
    public void setRightBackgroundResource(int resId) {
        right.setBackgroundResource(resId);
        right.setVisibility(VISIBLE);
    }
}
