/*
 * Builds a centered TextView message with a style background and shows it inside a parent view
 * group for a set time. makeText creates the message, the optional setters choose duration,
 * animations and parent, and show inserts the view, starts the in-animation and posts its removal
 * after the duration. Each instance wraps one view.
 */
package com.ralsania.mode.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralsania.mode.R;

/**
 * 显示在界面顶部、过一段时间自动消失的消息条
 */
public class AppMsg {

    public static class Style {
        /**
         * A drawable or color resource id, applied with setBackgroundResource.
         */
        private final int background;

        public Style(int background) {
            this.background = background;
        }
    }

    public static final Style STYLE_INFO = new Style(R.color.info);

    private final Activity activity;
    private final TextView view;
    private ViewGroup parent;
    /**
     * Milliseconds, passed to postDelayed.
     */
    private int duration = 1500;
    /**
     * 0 means no animation for that direction.
     */
    private int inAnimation, outAnimation;

    private AppMsg(Activity activity, String text, Style style) {
        this.activity = activity;
        view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        view.setPadding(16, 16, 16, 16);
        view.setBackgroundResource(style.background);
    }

    public static AppMsg makeText(Activity activity, String text, Style style) {
        return new AppMsg(activity, text, style);
    }

    public void setPriority(int priority) {
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAnimation(int inAnimation, int outAnimation) {
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    public void setParent(int parentId) {
        // Looks the id up in the activity's current content, so it must run after setContentView
        // and the id must name a ViewGroup, or the cast fails.
        this.parent = (ViewGroup) activity.findViewById(parentId);
    }

    public void setParent(ViewGroup parent) {
        this.parent = parent;
    }

    public void show() {
        // Falls back to android.R.id.content, the root of the activity's content.
        ViewGroup target = parent != null ? parent : (ViewGroup) activity.findViewById(android.R.id.content);
        // Index 0 makes the message the parent's first child, so in a vertical LinearLayout it
        // appears above the other children.
        target.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (inAnimation != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(activity, inAnimation));
        }
        // The runnable runs on the UI thread once duration ms have passed and removes the view
        // from whatever parent it has then.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (outAnimation != 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(activity, outAnimation));
                }
                view.setVisibility(View.GONE);
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }, duration);
    }
}
