/*
 * Reads and writes string settings in the app's default shared preferences, always through the
 * application context.
 */
package com.ralsania.mode.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的配置存储,所有界面共用一个文件
 */
public class XPreferencesService {

    public static SharedPreferences getInstance(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public String getInfo(Context context, String key, String defValue) {
        return getInstance(context).getString(key, defValue);
    }

    public boolean saveInfo(Context context, String key, String value) {
        // commit writes synchronously and returns whether the write succeeded.
        return getInstance(context).edit().putString(key, value).commit();
    }
}
