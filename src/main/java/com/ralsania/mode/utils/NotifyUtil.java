/*
 * Posts status-bar notifications: a fixed-id message notification, an app-update notification with
 * a custom layout, and message notifications through XNotifyUtil whose sound is limited to once
 * per three seconds. The NotificationManager and the last sound time are static and shared by
 * every call.
 */
package com.ralsania.mode.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ralsania.mode.R;
import com.ralsania.mode.receiver.Message;

public class NotifyUtil
{
    /**
     * Fixed ids mean each new message notification replaces the previous one, and each update
     * notification replaces the previous update, without the two replacing each other.
     */
    public final static int NOTIFY_ID = 0x11;
    public final static int NOTIFY_UPDATE_ID = 0x12;
    /**
     * Fetched from the first context passed in and reused for every later call.
     */
    static NotificationManager manager;
	/**
	 * Time in ms of the last notification that played a sound; since it starts at 0, the first
	 * background message always sounds.
	 */
	private static long lastTime;

    public static NotificationManager getNotificationManager(Context context)
    {
        if (manager == null)
        {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * 每次消息提示声音
     * @param message
     */
    public static void showNotify(Context app, String name, String message, Intent intent)
    {
        int icon = R.drawable.notify_icon;
        long when = System.currentTimeMillis();
        @SuppressWarnings("deprecation")
        Notification notification = new Notification(icon, name, when);
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // This assignment replaces any existing flags: the user cannot clear the notification, and
        // it shows as ongoing.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        notification.contentView = null;
        // An existing PendingIntent for an equal intent (extras are not compared) is reused, and
        // FLAG_UPDATE_CURRENT gives it this intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(app, name, message, contentIntent);
        getNotificationManager(app).notify(NOTIFY_ID, notification);
    }

    /**
     * 显示更新通知
     * @param name 提示信息
     * @param context 上下文对象
     * @param intent 点击通知时启动的意图
     */
    public static void showUpdateNotify(String name, Context context, Intent intent)
    {
        Notification notification = new Notification();
        notification.icon = R.drawable.notify_small_icon;
        notification.tickerText = context.getString(R.string.app_name);
        notification.when = System.currentTimeMillis();
        // FLAG_AUTO_CANCEL removes it when tapped, while FLAG_ONGOING_EVENT keeps it in the
        // ongoing section until then.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        // The layout must contain notify_image, notify_text and notify_message; the app name fills
        // the title and name fills the message line.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notify);
        contentView.setImageViewResource(R.id.notify_image, R.drawable.notify_icon);
        contentView.setTextViewText(R.id.notify_text, context.getString(R.string.app_name));
        contentView.setTextViewText(R.id.notify_message, name);
        notification.contentView = contentView;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        getNotificationManager(context).notify(NOTIFY_UPDATE_ID, notification);
    }

	public static void notifyMsg(Context context, Intent in,
			boolean isForeground, Message msg,int notifyId) 
	{
		// Example: with lastTime 10,000 and now 12,500, 12,500 <= 13,000, so no sound plays; at
		// 13,001 the sound branch runs, passing the R.raw.order_message resource.
		long nowTime=System.currentTimeMillis();
		/**如果在前台，或者是距离上一次消息声音播放不足三秒，则不播放声音*/
		if(isForeground||nowTime<=lastTime+3000)
			XNotifyUtil.showNotification(context, in, notifyId, msg.msgInfo,true);
		else
		{
			// Updated only when a sound plays, so the three-second window counts from the last
			// sounded notification.
			lastTime=nowTime;
			XNotifyUtil.showNotification(context, in, notifyId, msg.msgInfo,true, true, R.raw.order_message);
		}
	}
}
