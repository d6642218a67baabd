/*
 * Service that takes download jobs from start intents and runs them on a pool of three threads,
 * whose Downloader workers share one queue bounded at 10 jobs. Each accepted start intent queues
 * its job and submits a new worker, which exits after 5 seconds without work. Losing the network
 * kills the pool; regaining wifi builds a fresh pool and starts a worker to drain whatever is
 * still queued.
 */
package com.ralsania.mode.module;

import android.content.Intent;
import android.os.Bundle;

import com.ralsania.mode.bean.DownloaderAction;
import com.ralsania.mode.network.ConnectStatus;
import com.ralsania.mode.service.BaseService;
import com.ralsania.mode.utils.XL;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DownloaderService extends BaseService
{

    /*下载地址*/
    public static final String DOWNLOAD_URL = "download_url";

    private final BlockingQueue<DownloaderAction> DOWNLOADER_QUEUE = new LinkedBlockingQueue<DownloaderAction>(
            10);
    private ExecutorService service = Executors.newFixedThreadPool(3);
    private final ReentrantLock lock = new ReentrantLock();

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        XL.w("DownloaderService---onStartCommand()");
        if (null != intent)
        {
            Bundle data = intent.getExtras();
            if (data != null && data.containsKey(DOWNLOAD_URL))
            {
                try
                {
                    lock.lock();
                    // offer waits up to 15 s for space when 10 jobs are already queued; if the
                    // queue is still full, the job is not added, because the boolean result is
                    // ignored.
                    DOWNLOADER_QUEUE.offer(
                            (DownloaderAction) data.getSerializable(DOWNLOAD_URL),
                            15, TimeUnit.SECONDS);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    lock.unlock();
                }
                // 断网时线程池已关闭,新的下载换一个新的
                if (service.isShutdown()) {
                    service = Executors.newFixedThreadPool(3);
                }
                // A worker is submitted even if the offer timed out; it then just drains jobs
                // already in the queue.
                service.execute(new Downloader(this, DOWNLOADER_QUEUE, lock));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override public void onDestroy() {
        service.shutdown();
        super.onDestroy();
    }

    @Override
    public void onChanged(ConnectStatus status) {
        switch (status)
        {
            case none:
                // shutdownNow interrupts running workers; an interrupted poll ends XRunnable's
                // loop, and jobs stay in the queue for the next pool.
                service.shutdownNow();
                break;
            case wifi:
                // 断网时线程池已关闭,恢复网络时换一个新的
                if (service.isShutdown()) {
                    service = Executors.newFixedThreadPool(3);
                }
                service.execute(new Downloader(this, DOWNLOADER_QUEUE, lock));
                break;
            default:
                break;
        }
    }
}
