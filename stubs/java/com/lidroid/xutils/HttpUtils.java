/*
 * Stand-in for xUtils 2's HttpUtils (no registry serves xUtils), written from what the app calls:
 * form requests (multipart when files are added) and file downloads over HttpURLConnection on a
 * thread pool, with the callbacks run on the main thread. Resuming and renaming downloads are not supported (the app asks for neither).
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Runs send and download on a thread pool made at the first call, and posts every callback to the
 * main thread. Send retries only after an IOException, and download never retries.
 */
public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int connectTimeout;
    private int soTimeout = 30 * 1000;
    private int retryCount;
    private int threadPoolSize = 3;
    private String charset = "UTF-8";
    private ExecutorService executor;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        this.connectTimeout = connTimeout;
    }

    public HttpUtils configTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        this.soTimeout = timeout;
        return this;
    }

    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    public HttpUtils configRequestThreadPoolSize(int size) {
        this.threadPoolSize = size;
        return this;
    }

    /** Accepted for the app's configuration; connections use the platform's HTTPS settings. */
    public HttpUtils configSSLSocketFactory(SSLSocketFactory factory) {
        return this;
    }

    public HttpUtils configResponseTextCharset(String charset) {
        this.charset = charset;
        return this;
    }

    /** Sends the params (form body for POST, query for GET); the reply body arrives as text. */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        // No onStart callback is made before connecting. xUtils 2 calls onStart first.
        execute(new Runnable() {
            @Override
            public void run() {
                HttpException error = null;
                for (int attempt = 0; attempt <= retryCount; attempt++) {
                    try {
                        HttpURLConnection conn = open(method, url, params);
                        int code = conn.getResponseCode();
                        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        if (in != null) copy(in, body, -1, null);
                        conn.disconnect();
                        String text = body.toString(charset);
                        if (code >= 300) {
                            fail(callBack, new HttpException(code, text), text);
                        } else {
                            succeed(callBack, new ResponseInfo<String>(code, text));
                        }
                        return;
                    } catch (IOException e) {
                        error = new HttpException(e);
                    }
                }
                fail(callBack, error, error.getMessage());
            }
        });
    }

    /** Saves the reply body to target, reporting progress through onLoading. */
    public void download(final HttpRequest.HttpMethod method, final String url, final String target,
                         final RequestParams params, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callBack) {
        execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                try {
                    HttpURLConnection conn = open(method, url, params);
                    int code = conn.getResponseCode();
                    if (code >= 300) {
                        conn.disconnect();
                        fail(callBack, new HttpException(code, conn.getResponseMessage()), conn.getResponseMessage());
                        return;
                    }
                    File dir = file.getParentFile();
                    if (dir != null) dir.mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(conn.getInputStream(), out, conn.getContentLengthLong(), callBack);
                    } finally {
                        out.close();
                        conn.disconnect();
                    }
                    succeed(callBack, new ResponseInfo<File>(code, file));
                } catch (IOException e) {
                    file.delete();
                    HttpException error = new HttpException(e);
                    fail(callBack, error, error.getMessage());
                }
            }
        });
    }

    private synchronized void execute(Runnable task) {
        if (executor == null) executor = Executors.newFixedThreadPool(threadPoolSize);
        executor.execute(task);
    }

    private HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params) throws IOException {
        String form = params == null ? "" : params.getFormBody();
        HttpEntity entity = (params == null ? new RequestParams() : params).getEntity();
        boolean get = method == HttpRequest.HttpMethod.GET;
        if (get && form.length() > 0) url += (url.contains("?") ? "&" : "?") + form;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(soTimeout);
        conn.setRequestMethod(method.name());
        if (!get) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
            OutputStream out = conn.getOutputStream();
            entity.writeTo(out);
            out.close();
        }
        return conn;
    }

    private static void copy(InputStream in, OutputStream out, final long total, final RequestCallBack<File> progress)
            throws IOException {
        byte[] buf = new byte[8192];
        long current = 0;
        int n;
        try {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                current += n;
                if (progress != null) {
                    final long done = current;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.onLoading(total < 0 ? done : total, done, false);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }

    private static <T> void succeed(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(info);
            }
        });
    }

    private static void fail(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }
}
