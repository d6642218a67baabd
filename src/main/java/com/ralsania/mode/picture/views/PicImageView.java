/*
 * ImageView that reports its measured size to one listener after each measure pass, so callers can
 * load a bitmap that matches the cell.
 */
package com.ralsania.mode.picture.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 量好尺寸后通知监听者的ImageView,用来按格子大小加载图片
 */
public class PicImageView extends ImageView {

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }

    private OnMeasureListener onMeasureListener;

    public PicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener listener) {
        this.onMeasureListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reported after super.onMeasure, so the sizes are final for this pass. A single layout
        // can run several passes, so this can fire more than once.
        if (onMeasureListener != null) {
            onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
