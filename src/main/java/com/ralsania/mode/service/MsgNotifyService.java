/*
 * Keeps a message-queue consumer thread running. The thread pulls messages from a queue bound to
 * an exchange through MqUtil and rebroadcasts each one with notifyAction so MsgReceiver can handle
 * it. Queue and exchange names arrive as start-intent extras and are saved in preferences, so
 * later starts and connectivity changes reuse them. onStartCommand and onChanged both replace a
 * missing or terminated thread and call startReceive, and losing connectivity stops it. The thread
 * is held in a static field.
 */
package com.ralsania.mode.service;

import android.content.Intent;

import com.rabbitmq.client.AlreadyClosedException;
import com.ralsania.mode.R;
import com.ralsania.mode.impl.XPreferencesService;
import com.ralsania.mode.module.BaseApplication;
import com.ralsania.mode.network.ConnectStatus;
import com.ralsania.mode.receiver.MsgReceiver;
import com.ralsania.mode.utils.XConnectUtil;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XUtil;
import com.velletec.push.util.MqData;
import com.velletec.push.util.MqUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 推送消息通知服务类
 */
public class MsgNotifyService extends BaseService {

    private MqData mqData;
    private static MsgRecvThread msgRecvThread;
    /**
     * These strings serve both as the intent extra keys and as the preference keys.
     */
    public static final String EXTRA_QUEUENAME = "123456";
    public static final String EXTRA_EXCHANGE = "654321";

    @Override
    public void onCreate() {
        super.onCreate();
        deleteAction = getString(R.string.action_service_delete);
        notifyAction = getString(R.string.action_pushmsg_notify);
        mqData = new MqData(getString(R.string.host_ip), 5672, "/", getString(R.string.app_mq_account), getString(R.string.app_mq_account));
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XL.d("MsgNotifyService is star---");
        if (mqData == null) {
            mqData = new MqData(getString(R.string.host_ip), 5672, "/", getString(R.string.app_mq_account), getString(R.string.app_mq_account));
        }
        XPreferencesService xp = BaseApplication.getInstance().getPreService();
        String lastQueue = xp.getInfo(this, EXTRA_QUEUENAME, "");
        String lastExchange = xp.getInfo(this, EXTRA_EXCHANGE, "");
        // hasChange is set only when an extra is present, non-null and different from the stored
        // value, and the new value is saved at once.
        boolean hasChange = false;
        if (intent != null) {
            if (intent.hasExtra(EXTRA_QUEUENAME)) {
                String sendQueueName = intent.getStringExtra(EXTRA_QUEUENAME);
                if (sendQueueName != null && !lastQueue.equals(sendQueueName)) {
                    hasChange = true;
                    lastQueue = sendQueueName;
                    xp.saveInfo(this, EXTRA_QUEUENAME, sendQueueName);
                }
            }
            if (intent.hasExtra(EXTRA_EXCHANGE)) {
                String sendExchange = intent.getStringExtra(EXTRA_EXCHANGE);
                if (sendExchange != null && !lastExchange.equals(sendExchange)) {
                    hasChange = true;
                    lastExchange = sendExchange;
                    xp.saveInfo(this, EXTRA_EXCHANGE, sendExchange);
                }
            }
        }
        // The old thread is only told to stop and is then dropped. It ends after its current
        // receive returns and closes its own connection.
        if (hasChange && msgRecvThread != null) {
            msgRecvThread.stopReceive();
            msgRecvThread = null;

        }
        XL.w("onStartCommand()---" + hasChange + "<重启=" + (hasChange || msgRecvThread == null || !msgRecvThread.isRunning()) + "\n"
                + lastQueue);
        // With no network nothing is started. onChanged starts the thread once connectivity
        // returns.
        if (msgRecvThread == null || !msgRecvThread.isRunning()) {
            if (XConnectUtil.getAPNTypeStatus(this) != ConnectStatus.none) {
                // A thread that has ended cannot be started again, so it is replaced.
                if (msgRecvThread == null || msgRecvThread.getState() == Thread.State.TERMINATED) {
                    msgRecvThread = new MsgRecvThread();
                }
                msgRecvThread.startReceive(lastQueue, lastExchange);
            }
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onChanged(final ConnectStatus apnType) {
        // Serializes connectivity callbacks while they replace or stop the shared thread.
        synchronized (MsgNotifyService.class) {
            switch (apnType) {
                case none:
                    if (msgRecvThread != null) {
                        msgRecvThread.stopReceive();
                        msgRecvThread = null;
                    }
                    break;

                default:
                    // A thread that is still alive is reused. If it is already running,
                    // startReceive only updates its stored names.
                    if (msgRecvThread == null || msgRecvThread.getState() == Thread.State.TERMINATED) {
                        msgRecvThread = new MsgRecvThread();
                    }
                    XPreferencesService xp = BaseApplication.getInstance().getPreService();
                    String lastQueue = xp.getInfo(this, EXTRA_QUEUENAME, "");
                    String lastExchange = xp.getInfo(this, EXTRA_EXCHANGE, "");
                    msgRecvThread.startReceive(lastQueue, lastExchange);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (msgRecvThread != null) {
            // Only signals the stop. The thread finishes its current receive on its own.
            msgRecvThread.stopReceive();
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it can use the enclosing service's mqData, notifyAction, sendBroadcast
     * and stopSelf.
     */
    public class MsgRecvThread extends Thread {
        private MqUtil mqUtil;
        String queueName, exchange;
        AtomicBoolean isRunning = new AtomicBoolean(false);
        AtomicBoolean isRecving = new AtomicBoolean(false);

        public void run() {
            XL.w("重新启动了MsgRecvThread()--" + queueName + ",exchange=" + exchange);
            isRecving = new AtomicBoolean(true);
            isRunning=new AtomicBoolean(true);
            try {
                mqUtil = new MqUtil(mqData);
                mqUtil.initConnection();
                mqUtil.bindQueue(queueName, exchange);
                String msg;
                while (isRecving.get()) {
                    try {
                        if (mqUtil != null) {
                            // Waits up to 3000 ms for a message, which bounds how long a stop
                            // request takes to be noticed. Null or empty results are skipped.
                            msg = mqUtil.receive(3 * 1000);
                            if (!XUtil.checkNull(msg)) {
                                XL.d(queueName + "-MsgRecv-" + "msg=" + msg);
                                Intent intent = new Intent(notifyAction);
                                intent.putExtra(MsgReceiver.EXTRA_BROADCAST_DATA, msg);
                                sendBroadcast(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any receive error it sleeps 30 seconds, then stops and stops the
                        // service. BaseService.onDestroy then sets the six-second alarm.
                        restart();
                        return;
                    }
                    if (!isRecving.get()) {
                        break;
                    }
                }
                // The channel is closed before the connection it belongs to.
                if (mqUtil.channel.isOpen()) {
                    mqUtil.channel.close();
                }
                if (mqUtil.connection.isOpen()) {
                    mqUtil.connection.close();
                }
            } catch (AlreadyClosedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRunning.compareAndSet(true, false);
        }

        private void restart() {
            doSleep(30);
            stopReceive();
            MsgNotifyService.this.stopSelf();
        }

        public synchronized void startReceive(String queue, String exchange) {
            // Acts only when the thread is not running or the names differ, and calls start only
            // when it is not running.
            if (!isRunning() || !queue.equals(queueName) || !exchange.equals(this.exchange)) {
                queueName = queue;
                this.exchange = exchange;
                /**启动线程接收消息*/
                XL.w("startReceive()开始启动queueName=" + queueName + ",exchange=" + exchange);
                try {
                    if (!isRunning()) {
                        // isRunning stays false until run begins. A second call in that window
                        // reaches start again, which throws IllegalThreadStateException, and the
                        // handler below then forces isRunning true.
                        MsgRecvThread.this.start();
                    }
                } catch (IllegalThreadStateException e) {
                    XL.w("已经启动过了" + e.getMessage());
                    isRunning.compareAndSet(false, true);
                    e.printStackTrace();
                }
            }
        }

        /**
         * The stop is cooperative: the receive loop checks isRecving after each receive returns.
         */
        public void stopReceive() {
            isRunning.compareAndSet(true, false);
            isRecving.compareAndSet(true, false);
        }

        public boolean isRunning() {
            return isRunning.get();
        }

    }
}
