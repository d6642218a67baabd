/*
 * Stand-in for xUtils 2's BitmapUtils (no registry serves xUtils), written from what the app calls:
 * loads an image from http(s), a file or a path with Android's BitmapFactory on a thread pool,
 * keeps a disk cache under the given folder and an optional memory cache, and hands the result
 * to the callback on the main thread.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers each display call from the memory cache when it can. Otherwise a pool thread reads the
 * disk copy, the network or a local file. Only onLoadCompleted or onLoadFailed is then called,
 * back on the main thread.
 */
public class BitmapUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final File diskCacheDir;
    /**
     * This LruCache counts entries, so it holds at most 16 bitmaps whatever their size. xUtils 2
     * sizes its memory cache by bitmap bytes.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16);
    private int loadingImage, loadFailedImage;
    private boolean diskCacheEnabled = true, memoryCacheEnabled = true;
    private int threadPoolSize = 3;
    private int readTimeout = 15 * 1000;
    private BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
    private ExecutorService executor;

    public BitmapUtils(Context context, String diskCachePath) {
        this.context = context.getApplicationContext();
        this.diskCacheDir = new File(diskCachePath);
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    /** Accepted: decoded images are shown as stored. */
    public BitmapUtils configDefaultAutoRotation(boolean autoRotation) {
        return this;
    }

    public BitmapUtils configDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    public BitmapUtils configThreadPoolSize(int size) {
        threadPoolSize = size;
        return this;
    }

    public BitmapUtils configDefaultReadTimeout(int timeout) {
        readTimeout = timeout;
        return this;
    }

    public BitmapUtils configDefaultDisplayConfig(BitmapDisplayConfig config) {
        displayConfig = config;
        return this;
    }

    public void clearMemoryCache(String uri) {
        memoryCache.remove(uri);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        Bitmap cached = memoryCacheEnabled ? memoryCache.get(uri) : null;
        if (cached != null) {
            callBack.onLoadCompleted(container, uri, cached, displayConfig, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        if (loadingImage != 0) {
            container.setBackgroundResource(loadingImage);
        }
        execute(new Runnable() {
            @Override
            public void run() {
                BitmapLoadFrom from = BitmapLoadFrom.URI;
                Bitmap bitmap = null;
                try {
                    File cacheFile = new File(diskCacheDir, Integer.toHexString(uri.hashCode()));
                    File source;
                    if (uri.startsWith("http://") || uri.startsWith("https://")) {
                        if (!(diskCacheEnabled && cacheFile.isFile())) {
                            fetch(uri, cacheFile);
                        } else {
                            from = BitmapLoadFrom.DISK_CACHE;
                        }
                        source = cacheFile;
                    } else {
                        source = new File(uri.startsWith("file://") ? uri.substring(7) : uri);
                    }
                    bitmap = decode(source);
                    if (!diskCacheEnabled) {
                        cacheFile.delete();
                    }
                } catch (IOException e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                final BitmapLoadFrom loadFrom = from;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            Drawable failed = loadFailedImage == 0 ? null : context.getResources().getDrawable(loadFailedImage);
                            callBack.onLoadFailed(container, uri, failed);
                            return;
                        }
                        if (memoryCacheEnabled) {
                            memoryCache.put(uri, result);
                        }
                        if (displayConfig.getAnimation() != null) {
                            container.startAnimation(displayConfig.getAnimation());
                        }
                        callBack.onLoadCompleted(container, uri, result, displayConfig, loadFrom);
                    }
                });
            }
        });
    }

    private synchronized void execute(Runnable task) {
        if (executor == null) executor = Executors.newFixedThreadPool(threadPoolSize);
        executor.execute(task);
    }

    private void fetch(String uri, File target) throws IOException {
        diskCacheDir.mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        conn.setReadTimeout(readTimeout);
        try {
            if (conn.getResponseCode() >= 300) throw new IOException("HTTP " + conn.getResponseCode());
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Decodes the file, scaled down by powers of two to fit the configured maximum size. */
    private Bitmap decode(File file) {
        if (!file.isFile()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = displayConfig.getBitmapConfig();
        if (displayConfig.getBitmapMaxSize() != null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= displayConfig.getBitmapMaxSize().getWidth()
                    && bounds.outHeight / (sample * 2) >= displayConfig.getBitmapMaxSize().getHeight()) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
