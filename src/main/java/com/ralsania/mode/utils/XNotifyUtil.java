package com.ralsania.mode.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ralsania.mode.R;

/**
 * 通知类
 */
public class XNotifyUtil {
	/**
	 * Cached from the first context passed in and reused for every later call.
	 */
	static NotificationManager notificationManager;

	/**
	 * 获取通知管理器
	 * 
	 * @param ctx
	 *            上下文
	 * @return
	 */
	public static NotificationManager getNotifyManager(Context ctx) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * 下载通知
	 * 
	 * @param ctx
	 *            上下文
	 * @param current
	 *            当前进度
	 * @param totals
	 *            总进度
	 * @param totalInfo
	 *            总信息
	 * @param notifyId
	 *            通知ID
	 * @param intent
	 *            返回的Intent
	 */
	public static void showDownloaderNotify(Context ctx, long current, long totals, String totalInfo, int notifyId,
			Intent intent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
		// 512 of 2048 gives 25. totals must be positive: 0 gives NaN (shown as 0) or an
		// out-of-range value.
		int process = (int) (current * 100f / totals);
		builder.setProgress(100, process, false);
		// "0k" is shown until any bytes have arrived.
		String info = "0k";
		if (current > 0) {
			info = XUtil.getFileLength(current);
		}
		builder.setContentTitle(ctx.getString(R.string.app_name));
		builder.setContentText(ctx.getString(R.string.downloader_format) + process + "%");
		builder.setContentInfo(info + totalInfo);
		// Only exactly 100 switches to the finished state. Posting with the same notifyId replaces
		// the earlier notification, so the finished one has no content intent.
		if (process == 100) {
			builder.setAutoCancel(true);
			builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
			builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
					android.R.drawable.stat_sys_download_done));
		} else {
			builder.setAutoCancel(false);
			builder.setSmallIcon(android.R.drawable.stat_sys_download);
			builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), android.R.drawable.stat_sys_download));
			// Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent for equal intents,
			// and its extras are replaced by the newest intent.
			builder.setContentIntent(PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		getNotifyManager(ctx).notify(notifyId, builder.build());
	}

	/**
	 * 以系统默认铃声和震动提示一个通知
	 * 
	 * @param ctx
	 *            上下文
	 * @param intent
	 *            结果意图
	 * @param msgId
	 *            信息id
	 * @param msg
	 *            信息内容
	 */
	public static void showNotification(Context ctx, Intent intent, int msgId, String msg) {
		// Clearable, with vibration and the default sound.
		showNotification(ctx, intent, msgId, msg, true, true, true, 0);
	}

	/**
	 * 以指定铃声和震动提示一个通知
	 * 
	 * @param ctx
	 *            上下文
	 * @param intent
	 *            结果意图
	 * @param msgId
	 *            信息id
	 * @param msg
	 *            信息内容
	 * @param isVibrate
	 *            是否震动
	 * @param isSound
	 *            是否铃声提示
	 * @param soundId
	 *            铃声id
	 */
	public static void showNotification(Context ctx, Intent intent, int msgId, String msg, boolean isVibrate,
			boolean isSound, int soundId) {
		showNotification(ctx, intent, msgId, msg, true, isVibrate, isSound, soundId);
	}

	/**
	 * 不使用铃声提醒一个通知
	 * 
	 * @param ctx
	 *            上下文
	 * @param intent
	 *            结果意图
	 * @param msgId
	 *            信息id
	 * @param msg
	 *            信息内容
	 * @param isVibrate
	 *            是否震动提醒
	 */
	public static void showNotification(Context ctx, Intent intent, int msgId, String msg, boolean isVibrate) {
		showNotification(ctx, intent, msgId, msg, true, isVibrate, false, 0);
	}

	/**
	 * 不使用铃声提醒一个通知
	 * 
	 * @param ctx
	 *            上下文
	 * @param intent
	 *            结果意图
	 * @param msgId
	 *            信息id
	 * @param msg
	 *            信息内容
	 * @param canClear
	 *            是否可以清除
	 * @param isVibrate
	 *            是否震动提醒
	 */
	public static void showNotification(Context ctx, Intent intent, int msgId, String msg, boolean canClear,
			boolean isVibrate) {
		showNotification(ctx, intent, msgId, msg, canClear, isVibrate, false, 0);
	}

	/**
	 * 提示一个通知
	 * 
	 * @param ctx
	 *            上下文
	 * @param intent
	 *            结果意图
	 * @param msgId
	 *            信息id
	 * @param msg
	 *            信息内容
	 * @param canClear
	 *            是否可以清除
	 * @param isVibrate
	 *            是否震动提醒
	 * @param isSound
	 *            是否使用铃声提醒
	 * @param soundId
	 *            铃声id
	 */
	public static void showNotification(Context ctx, Intent intent, int msgId, String msg, boolean canClear,
			boolean isVibrate, boolean isSound, int soundId) {
		// msgId is both the notify id and the id cancelNotify expects. With canClear false the
		// notification is ongoing and cannot be swiped away, so it stays until cancelled by id.
		String packageName = ctx.getPackageName();
		String appName = ctx.getString(R.string.app_name);
		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		notification.icon = R.drawable.notify_small_icon;
		notification.tickerText = appName;
		if (canClear) {
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		} else {
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.flags |= Notification.FLAG_NO_CLEAR;
		}
		if (isVibrate) {
			// 调用系统其他默认设置
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		if (isSound) {
			// Any positive soundId selects R.raw.office. Otherwise the system default sound is
			// used.
			if (soundId > 0) {
				notification.sound = Uri.parse("android.resource://" + packageName + "/" + R.raw.office);
			} else {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
		}
		RemoteViews contentView = new RemoteViews(packageName, R.layout.notify);
		contentView.setImageViewResource(R.id.notify_image, R.drawable.notify_icon);// 设置图标图片
		contentView.setTextViewText(R.id.notify_text, appName);// 设置提示标题
		contentView.setTextViewText(R.id.notify_message, msg);// 设置提示内容
		notification.contentView = contentView;
		// Request code 0 and FLAG_UPDATE_CURRENT mean equal intents share one PendingIntent,
		// updated to the latest extras.
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		getNotifyManager(ctx).notify(msgId, notification);
	}

	/**
	 * 取消某ID的通知
	 * 
	 * @param ctx
	 *            上下文
	 * @param notifyMsgId
	 *            信息id
	 */
	public static void cancelNotify(Context ctx, int notifyMsgId) {
		getNotifyManager(ctx).cancel(notifyMsgId);
	}

	/**
	 * 清除所有的通知
	 */
	public static void cancelAllNotify(Context ctx) {
		getNotifyManager(ctx).cancelAll();
	}
}
