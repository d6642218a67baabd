/*
 * Worker that pulls download jobs from a queue shared with the service, fetches each file and
 * hands it to the installer. Each doRunning call waits up to 5 seconds for a job; an empty wait
 * cancels the worker, so XRunnable's loop ends and the thread goes back to the pool. A file
 * already present at the target path is installed at once without downloading. Progress is shown
 * in a notification keyed by the URL's hash, and a failed download deletes the partial file.
 */
package com.ralsania.mode.module;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ralsania.mode.bean.DownloaderAction;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XNotifyUtil;
import com.ralsania.mode.utils.XSystemUtil;
import com.ralsania.mode.utils.XUtil;
import com.ralsania.mode.utils.XUtilsHelp;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

//从队列中取下载任务,5秒内取不到任务则结束
public class Downloader extends XRunnable
{
    //每次只下载一个,接收到的消息放入队列.
    private BlockingQueue<DownloaderAction> queue;

    Context ctx;

    Lock lock;

    public Downloader(Context ctx, BlockingQueue<DownloaderAction> queue, Lock lock) {
        this.ctx = ctx;
        this.queue = queue;
        this.lock = lock;
    }

    @Override protected void doRunning() throws InterruptedException {
        XL.d("DownloaderService---execute()" +
                "Downloader--doRunning");
        //poll
        DownloaderAction action = queue.poll(5, TimeUnit.SECONDS);
        if (action != null) {
            // The save path is the job's directory joined to its file name, e.g. a directory and a
            // file name joined by File.separator; the Intent targets the job's class and goes into
            // the notification.
            downFile(action.url, action.savePath + File.separator + action.saveName, action.isNeedNotify, new Intent(ctx, action.cls));
        }else
        {
            cancel();
        }
        XL.d("DownloaderService---execute()" +
                "Downloader--doRunning()---over");
    }

    /**
     * 下载文件,完成后安装
     * @param url         下载地址
     * @param path        文件保存路径
     * @param isNeedNotify 是否需要通知栏显示
     * @param intent      传递给通知栏的信息
     */
    private void downFile(String url, String path, final boolean isNeedNotify, final Intent intent) {

        // The URL's hash serves as the notification id, so successive progress updates for one URL
        // replace the same notification.
        final int NOTIFY_UPDATE_ID = url.hashCode();
        final File file = new File(path);
        // An existing regular file at the path is taken as a finished download and installed
        // directly.
        if (file != null && file.exists() && file.isFile()) {
            XSystemUtil.Instanll(ctx, file);
        } else {
            XL.d("Downloader--downFile---url=" + url);
            HttpUtils sdUtils = XUtilsHelp.getHttpUtils(15,150);
            sdUtils.download(
                    HttpRequest.HttpMethod.GET,
                    url,
                    path,
                    null,
                    false, // 如果目标文件存在，接着未完成的部分继续下载。
                    false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名
                    //回调函数
                    new RequestCallBack<File>() {
                        String totalInfo = "";

                        long total;

                        @Override public void onLoading(long total, long current, boolean isUploading) {
                            // totalInfo starts empty, so only the first progress callback records
                            // the total and builds its "/size" suffix; later calls reuse both.
                            if (XUtil.checkNull(totalInfo)) {
                                // 只有第一次执行,记下总大小
                                this.total = total;
                                this.totalInfo = ("/" + XUtil.getFileLength(total));
                            }


                            XL.d("DownloaderService--Downloader--onLoading--" + isNeedNotify + "--" + totalInfo);
                            if (isNeedNotify)
                                XNotifyUtil.showDownloaderNotify(ctx, current, total, totalInfo, NOTIFY_UPDATE_ID, intent);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            XL.d("DownloaderService---Downloader--onSuccess");
                            if (isNeedNotify)
                                XNotifyUtil.showDownloaderNotify(ctx, total ,total , totalInfo, NOTIFY_UPDATE_ID, intent);
                            XSystemUtil.Instanll(ctx, responseInfo.result);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            XL.d("DownloaderService---Downloader--onFailure");
                            // Cancels the progress notification by the same URL-hash id that
                            // onLoading used.
                            Toast.makeText(ctx, "文件下载失败," + error.getMessage(), Toast.LENGTH_SHORT).show();
                            XNotifyUtil.cancelNotify(ctx, NOTIFY_UPDATE_ID);
                            // 下载了一半的文件不能当作已下载完成的安装包
                            file.delete();
                        }

                    });
        }
    }
}
