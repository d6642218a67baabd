/*
 * Holds lazily created, process-wide instances of the two image loaders, the HTTP client and the
 * database helper. Each getter builds and configures its instance on the first call and returns
 * the same object afterwards. The exception is getHttpUtils(int, int), which makes a new client
 * per call. display first runs the address through getURIWRAP so that bare file paths and asset
 * names become URIs the image loader accepts. It then loads straight into an ImageView, or sets
 * the loaded bitmap as the background of any other view.
 */
package com.ralsania.mode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.client.DefaultSSLSocketFactory;
import com.lidroid.xutils.task.Priority;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.ralsania.mode.R;
import com.ralsania.mode.module.BaseApplication;

import java.io.File;

/**
 * 图片加载、Http请求、数据库的全局实例与配置
 */
public class XUtilsHelp {


    /**
     * Private, so the class is used only through its static members.
     */
    private XUtilsHelp() {

    }


    /**
     * 网络图片缓存技术 com.nostra13.universalimageloader
     */
    private static  DisplayImageOptions options;

    public static DisplayImageOptions getDisplayImageOptions() {
        // Built on the first call and reused. Every image shares one placeholder for loading, for
        // an empty URI and for failure.
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.default_pic)
                    .showImageForEmptyUri(R.drawable.default_pic).showStubImage(R.drawable.default_pic)
                    .cacheOnDisc(true)
                    // 防止OOM,用RGB_565代替ARGB_8888
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return options;

    }

    public static void display(View view, String uri) {
        if (view instanceof ImageView) {
            ImageLoader.getInstance().displayImage(getURIWRAP(uri), (ImageView) view);
        } else {
            // A view that is not an ImageView gets the bitmap as a background drawable once
            // loading completes.
            ImageLoader.getInstance().loadImage(getURIWRAP(uri), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
                    view.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                }
            });
        }
    }

    /** 已带协议头的地址原样交给图片加载器,本地路径加 file://,其余当作 assets 中的文件 */
    public static String getURIWRAP(String uri) {
        // uri must be non-null. The prefix checks come first and match plain prefixes, so any
        // string starting with "assets", "file" or "https" is passed through unchanged, with or
        // without "://". Only after that is the string tested as an existing file path, and
        // anything else is treated as an asset name.
        String URIWrap;
        if (uri.startsWith("assets")) {
            URIWrap = uri;
        } else if (uri.startsWith("file")) {
            URIWrap = uri;
        } else if (uri.startsWith("drawable://")) {
            URIWrap = uri;
        } else if (uri.startsWith("content://")) {
            URIWrap = uri;
        } else if (uri.startsWith("http://")) {
            URIWrap = uri;
        } else if (uri.startsWith("https")) {
            URIWrap = uri;
        } else if (new File(uri).exists()) {
            // Example: an existing "/sdcard/a.jpg" is wrapped with the FILE scheme, while a
            // missing "img/a.png" falls through to the ASSETS scheme.
            URIWrap = ImageDownloader.Scheme.FILE.wrap(uri);
        } else {
            URIWrap = ImageDownloader.Scheme.ASSETS.wrap(uri);
        }
        return URIWrap;

    }



    private static BitmapUtils bitmapUtils;

    /**
     * 使用XUtils加载图片,全局 BitmapUtils实例
     */
    public static BitmapUtils getBitmapUtils(Context appContext) {
        // Only the first caller's Context is used; later calls return the existing instance and
        // ignore their argument.
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(appContext, BaseApplication.getInstance().getAppCacheDir());
            // 加载中显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.default_pic);
            // 加载失败显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_pic);
            bitmapUtils.configDefaultAutoRotation(true);
            bitmapUtils.configDiskCacheEnabled(true);
            // Only the disk cache, placed in the application's cache directory, is enabled for
            // this loader.
            bitmapUtils.configMemoryCacheEnabled(false);
            bitmapUtils.configThreadPoolSize(5);
            bitmapUtils.configDefaultReadTimeout(3500);
            BitmapDisplayConfig bitmapDisplayConfig = new BitmapDisplayConfig();
            // 淡入淡出效果
            bitmapDisplayConfig.setAnimation(AnimationUtils.loadAnimation(appContext, R.anim.alpha));
            // 解码质量
            bitmapDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
            // 图片的实际宽高，不能用 ImageView.getWidth() 或者 getMeasuredWidth()
            // 获取，可以写死，也可以动态获取
            bitmapDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(appContext));
            bitmapDisplayConfig.setPriority(Priority.UI_NORMAL);
            bitmapUtils.configDefaultDisplayConfig(bitmapDisplayConfig);
        }
        return bitmapUtils;
    }

    private static com.lidroid.xutils.HttpUtils httpUtils;

    /**
     * 一般Http请求配置
     */
    public static com.lidroid.xutils.HttpUtils getHttpUtils() {
        // The values are in milliseconds: the constructor argument is 10 s, configTimeout 5 s and
        // the socket timeout 30 s. The client also uses a retry count of 0 and three request
        // threads.
        if (httpUtils == null) {

            httpUtils = new com.lidroid.xutils.HttpUtils(10 * 1000);
            // 设置超时时间
            httpUtils.configTimeout(5000);
            httpUtils.configSoTimeout(30 * 1000);
            // 设置请求失败重试次数
            httpUtils.configRequestRetryCount(0);
            // 配置网络请求的最大并发请求数量
            httpUtils.configRequestThreadPoolSize(3);
            // SSL相关
            httpUtils.configSSLSocketFactory(DefaultSSLSocketFactory.getSocketFactory());
            httpUtils.configResponseTextCharset("utf-8");
        }
        return httpUtils;
    }
    /**
     * 自定义超时时间（秒）的Http请求配置，每次新建实例
     */
    public static com.lidroid.xutils.HttpUtils getHttpUtils(int timeout ,int sotimeout) {

            // The arguments are seconds. Timeout 10 and sotimeout 20 give 10000 ms to the
            // constructor, 30000 ms to configTimeout and 20000 ms to configSoTimeout. Because the
            // instance is new, these settings never reach the shared client.
            com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils(timeout * 1000);
            // 设置超时时间
            httpUtils.configTimeout((sotimeout+timeout)*1000);
            httpUtils.configSoTimeout(sotimeout*1000);
            // 设置请求失败重试次数
            httpUtils.configRequestRetryCount(0);
            // 配置网络请求的最大并发请求数量
            httpUtils.configRequestThreadPoolSize(3);
            // SSL相关
            httpUtils.configSSLSocketFactory(DefaultSSLSocketFactory.getSocketFactory());
            httpUtils.configResponseTextCharset("utf-8");

        return httpUtils;
    }

    private static DbUtils dbUtils;

    public static DbUtils getDbUtils(Context appContext) {
        // Created once with the database name from string resources. BaseApplication.isDebug is
        // read only here, so later changes to it do not affect this instance.
        if (dbUtils == null) {
            dbUtils = DbUtils.create(appContext, appContext.getString(R.string.dbName));
            dbUtils.configDebug(BaseApplication.isDebug);
        }
        return dbUtils;
    }

}
