/*
 * Base service that registers itself for connection-status callbacks when created and unregisters
 * when destroyed. On destroy it sets a wakeup alarm that broadcasts deleteAction six seconds
 * later. Subclasses replace the two action strings and override onChanged, which does nothing
 * here.
 */
package com.ralsania.mode.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralsania.mode.network.ConnectStatus;
import com.ralsania.mode.network.ConnectionChangeListener;
import com.ralsania.mode.receiver.ConnectionChangeReceiver;

public class BaseService extends Service implements ConnectionChangeListener {

	public String deleteAction="com.zfj.courier.express.service.MsgNotifyService.destroy";
	public String notifyAction="com.zfj.courier.express.receiver.MsgReceiver";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onChanged(final ConnectStatus apnType) {
	}
	@Override
	public void onCreate() {
		super.onCreate();
		ConnectionChangeReceiver.addListener(this);
	}
	@Override
	public void onDestroy() {
		restartTime();
		ConnectionChangeReceiver.removeListener(this);
		super.onDestroy();

	}
	/**
	 * Blocks the calling thread. If the thread is interrupted, the exception is printed and the
	 * method returns early.
	 */
	public void doSleep(int second){
		try {
			Thread.sleep(1000*second);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	public void restartTime(){
		AlarmManager am=(AlarmManager)getSystemService(Service.ALARM_SERVICE);
		Intent intent= new Intent(deleteAction);
		// Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new call to set
		// replaces any earlier alarm instead of adding a second one.
		PendingIntent pi=PendingIntent.getBroadcast(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 1000*6 ms is six seconds after the current wall-clock time, and the alarm wakes the
		// device.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+1000*6, pi);
	}
}
