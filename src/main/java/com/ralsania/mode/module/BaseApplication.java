/*
 * Application subclass that stores itself in a static field on start so other classes reach it
 * through getInstance. It creates the single preferences service and sets up image loading sized
 * to the screen. It also resolves app directories, creating each one on request and returning its
 * absolute path.
 */
package com.ralsania.mode.module;

import android.app.Application;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.listener.AppInterface;
import com.ralsania.mode.utils.ImageLoaderHelp;
import com.ralsania.mode.utils.XSystemUtil;

import java.io.File;

/**
 * 框架的Application:全局实例、配置存储和各个目录;启动时配置图片加载
 */
public class BaseApplication extends Application implements AppInterface {

    public static boolean isDebug = false;

    private static BaseApplication instance;

    private XPreferencesService preService;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first in onCreate; getInstance returns null until this runs.
        instance = this;
        preService = new XPreferencesService();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageLoaderHelp.initImageLoader(this, metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public String getVersion() {
        return XSystemUtil.getVersionName(this);
    }

    /** 外部存储上的应用目录(拍照等文件),没有外部存储时用内部目录 */
    @Override
    public String getAppDataDir() {
        File dir = getExternalFilesDir(null);
        return dir(dir != null ? dir : getFilesDir(), null);
    }

    @Override
    public String getSkinSaveDir() {
        // Skin files always sit in internal storage, unlike the data and download folders.
        return dir(getFilesDir(), "skin");
    }

    @Override
    public Typeface getTypeFace() {
        return Typeface.DEFAULT;
    }

    @Override
    public XPreferencesService getPreService() {
        return preService;
    }

    @Override
    public String getAppCacheDir() {
        return dir(getCacheDir(), "images");
    }

    @Override
    public String getSaveDir() {
        File dir = getExternalFilesDir(null);
        // Downloads go to a download folder under external app storage, or under internal files
        // when external storage is unavailable.
        return dir(dir != null ? dir : getFilesDir(), "download");
    }

    private static String dir(File parent, String name) {
        File dir = name == null ? parent : new File(parent, name);
        // Creates the folder and any missing parents; an existing folder is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
