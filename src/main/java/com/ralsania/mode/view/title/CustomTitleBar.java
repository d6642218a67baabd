package com.ralsania.mode.view.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.mode.R;

/**
 * 标题栏:左、中、右三个按钮,文字、背景、宽度由布局属性设置
 */
public class CustomTitleBar extends RelativeLayout {

    private final TextView left, center, right;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.title, this, true);
        left = (TextView) findViewById(R.id.title_id_left);
        center = (TextView) findViewById(R.id.title_id_center);
        right = (TextView) findViewById(R.id.title_id_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        if (a.hasValue(R.styleable.CustomTitleBar_title_Background)) {
            TypedValue value = new TypedValue();
            a.getValue(R.styleable.CustomTitleBar_title_Background, value);
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                setBackgroundColor(value.data);
            } else {
                setBackgroundResource(value.resourceId);
            }
        }
        setText(center, a.getString(R.styleable.CustomTitleBar_title_custom_text));
        setText(left, a.getString(R.styleable.CustomTitleBar_title_LeftText));
        setText(right, a.getString(R.styleable.CustomTitleBar_title_RightText));
        if (a.hasValue(R.styleable.CustomTitleBar_title_TextColor)) {
            int color = a.getColor(R.styleable.CustomTitleBar_title_TextColor, 0);
            left.setTextColor(color);
            center.setTextColor(color);
            right.setTextColor(color);
        }
        if (a.hasValue(R.styleable.CustomTitleBar_title_CenterTextSize)) {
            center.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.CustomTitleBar_title_CenterTextSize, 0));
        }
        if (a.hasValue(R.styleable.CustomTitleBar_title_TextSize)) {
            float size = a.getDimension(R.styleable.CustomTitleBar_title_TextSize, 0);
            left.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            right.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        int leftBackground = a.getResourceId(R.styleable.CustomTitleBar_title_LeftBackground, 0);
        if (leftBackground != 0) {
            left.setBackgroundResource(leftBackground);
            left.setVisibility(VISIBLE);
        }
        int rightBackground = a.getResourceId(R.styleable.CustomTitleBar_title_RightBackground, 0);
        if (rightBackground != 0) {
            setRightBackgroundResource(rightBackground);
        }
        if (a.hasValue(R.styleable.CustomTitleBar_title_LeftWidth)) {
            left.getLayoutParams().width = a.getDimensionPixelSize(R.styleable.CustomTitleBar_title_LeftWidth, 0);
        }
        if (a.hasValue(R.styleable.CustomTitleBar_title_RightWidth)) {
            right.getLayoutParams().width = a.getDimensionPixelSize(R.styleable.CustomTitleBar_title_RightWidth, 0);
        }
        a.recycle();
    }

    private static void setText(TextView view, String text) {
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

    public void setRightBackgroundResource(int resId) {
        right.setBackgroundResource(resId);
        right.setVisibility(VISIBLE);
    }
}
