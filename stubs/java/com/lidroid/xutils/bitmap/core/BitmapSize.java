/*
 * Stand-in for xUtils 2's BitmapSize: the largest size a loaded image is decoded to.
 */
package com.lidroid.xutils.bitmap.core;

public class BitmapSize {
    private final int width;
    private final int height;

    public BitmapSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
