/*
 * Consumer thread that takes messages one at a time from a SynchronousQueue, so each sender waits
 * until this thread takes the message. For each message it posts onNewMessage to the main thread
 * for every foreground listener in MsgReceiver.msgList, then shows a notification whose foreground
 * flag records whether any listener was told. When jumpType is set, it also sends a broadcast with
 * jumpType as the action and msgData as the extra.
 */
package com.ralsania.mode.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralsania.mode.utils.NotifyUtil;
import com.ralsania.mode.utils.XL;
import com.ralsania.mode.utils.XUtil;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public class MessageHandleThread extends Thread {
	private SynchronousQueue<Message> queue ;
	private Context ctx;
	private Handler notifyForgroundHandler;
	private AtomicBoolean isRunning;
	public MessageHandleThread(Context ctx, SynchronousQueue<Message> queue) {
		this.queue = queue;
		this.ctx = ctx;
		// A Handler on the main looper makes listener callbacks run on the UI thread, not on this
		// thread.
		this.notifyForgroundHandler=new Handler(ctx.getMainLooper());
		isRunning=new AtomicBoolean(false);
	}
	public void run() {
		isRunning.compareAndSet(false, true);
		while (isRunning.get()) {
			// An exception while handling one message is printed and the loop goes on, so one bad
			// message does not end the thread.
			try {
				Message msg = queue.take();
				if (msg != null) {
					XL.d("MessageHandleThread");
					boolean isForeground = notifyForeground(msg);
					Intent open = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
					NotifyUtil.notifyMsg(ctx, open, isForeground, msg, getNotifyMsgId(msg.msgId));
					// 消息要求的页面动作以广播发出,msgData随广播带上
					if (!XUtil.checkNull(msg.jumpType)) {
						ctx.sendBroadcast(new Intent(msg.jumpType).putExtra(MsgReceiver.EXTRA_BROADCAST_DATA, msg.msgData));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		isRunning.compareAndSet(true, false);
	}
	/**
	 * 通知前台的page去处理
	 * @param msg 消息
	 * @throws JSONException 
	 */
	public boolean notifyForeground(final Message msg) throws JSONException {
		boolean isNotify = false;
		
		if (MsgReceiver.msgList != null) {
			int len=MsgReceiver.msgList.size();
			// Every foreground listener gets the message, and the method returns true if at least
			// one listener was posted to.
			for(int i=0;i<len;i++){
				final MsgNotifyListener mnl=MsgReceiver.msgList.get(i);
				if (mnl.isForeground()) {
					notifyForgroundHandler.post(new Runnable() {
						
						@Override
						public void run() {
							mnl.onNewMessage(msg);
						}
					});
					isNotify=true;
				}
			}
			
		}
		return isNotify;
	}

	/**
	 * For a numeric msgId longer than 8 characters, the last 8 digits become the notification id,
	 * so "12345678901" gives 45678901, which always fits in an int. Any other id, including null,
	 * gets 1, so all such messages share that id.
	 */
	private int getNotifyMsgId(String expId){
		if(expId != null && XUtil.isNumber(expId) && expId.length() > 8){
			int len = expId.length();
			return Integer.parseInt(expId.substring(len - 8));
		}
		return 1;
	}
}
