/*
 * Stand-in for xUtils 2's BitmapDisplayConfig: how a loaded image is decoded and shown.
 */
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;
import android.view.animation.Animation;

import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.task.Priority;

public class BitmapDisplayConfig {
    private Animation animation;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private BitmapSize bitmapMaxSize;
    private Priority priority;

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }

    /**
     * The priority is only stored here; xUtils 2 reads it to order the image load task.
     */
    public void setPriority(Priority priority) {
        this.priority = priority;
    }
}
