/*
 * Thin wrappers over android.util.Log under one tag. String.valueOf turns a null message into
 * "null", so Log never receives null.
 */
package com.ralsania.mode.utils;

import android.util.Log;

/**
 * 日志
 */
public class XL {
    private static final String TAG = "XL";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
