/*
 * Receives push broadcasts whose extra carries a JSON string, builds a Message from it, and hands
 * it to a single shared MessageHandleThread through a SynchronousQueue, starting that thread on
 * first use. It also keeps the static unread count NewMsgNum from the payload. The static msgList
 * it holds is the list the handler thread reads to find foreground listeners.
 */
package com.ralsania.mode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsania.mode.utils.XL;

import java.util.ArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgReceiver extends BroadcastReceiver {

	public static final String EXTRA_BROADCAST_DATA = "extra_broadCast_data";
	private static MessageHandleThread messageThread;
	/**
	 * 新消息数量
	 */
	public static int NewMsgNum = 0;
	
	/**消息通知对象*/
	public static final ArrayList<MsgNotifyListener> msgList=new ArrayList<MsgNotifyListener>();
	private static final SynchronousQueue<Message> messageQueue = new SynchronousQueue<Message>();

	/**
	 * 快递圈消息数量
	 */
	public static int mNewExpMsg = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts without the data extra are ignored.
		if (intent != null && intent.hasExtra(EXTRA_BROADCAST_DATA)) {
			String info = intent.getStringExtra(EXTRA_BROADCAST_DATA);
			XL.d("收到推送消息--" + info);
			Message msg=null;
			boolean isAnmal=false;
			try {
				JSONObject obj=new JSONObject(info);
				XL.d("obj == "+obj.toString());
				// A missing msgId becomes "0". The other missing strings become empty, and a
				// missing msgCode becomes 0.
				msg = new Message(obj.optString("msgId", "0"), obj.optInt("msgCode"), obj.optString("jumpType"),
						obj.optString("msgInfo"), obj.optString("msgData"), false, obj.optString("createTime"));
				isAnmal = true;
				// isAnmal is already true here, so a missing msgCount makes getInt throw into the
				// catch, but the message is still queued and only the count stays as it was.
				if (msg != null && !msg.msgId.equals("0")) {
					int num = obj.getInt("msgCount");
					// Negative counts are ignored.
					if (num >= 0) {
						NewMsgNum = num;
					}
				} 
		
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			if (isAnmal) {
				getMessageThread(context);
				boolean offer = false;
				try {
					// Waits up to 5 seconds for the handler thread to take the message. If it does
					// not, offer returns false and the message is not delivered.
					offer = messageQueue.offer(msg, 5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Lazily creates and starts the single shared MessageHandleThread bound to messageQueue.
	 */
	private static MessageHandleThread getMessageThread(Context ctx) {
		if (messageThread == null) {
			// The application context is used so the long-lived thread does not hold the
			// receiver's context.
			messageThread = new MessageHandleThread(ctx.getApplicationContext(), messageQueue);
			messageThread.start();
		}
		return messageThread;
	}
}
