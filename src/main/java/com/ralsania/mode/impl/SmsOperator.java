package com.ralsania.mode.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.ralsania.mode.listener.SmsReceiverListener;

/**
 * 读取短信操作类
 *
 */
public class SmsOperator {
	/** 短信广播接收者 */
	private SmsBroadcastReceiver smsBroadcastReceiver = null;
	public static final class SmsOperatorFactory{
		private volatile static SmsOperator smsOperator;
		private SmsOperatorFactory(){
		}
		public static SmsOperator getInstance(SmsReceiverListener listener){
			// One instance is shared; the screen that asks last becomes its listener.
			if(smsOperator == null){
				smsOperator = new SmsOperator(listener);
			}
			smsOperator.listener = listener;
			return smsOperator;
		}
	}

	private SmsReceiverListener listener;
	public SmsOperator(SmsReceiverListener listener){
		this.listener = listener;
	}
	/**
	 * 注销短信广播接收者
	 */
	public void unregisterReceiver(Context ctx) {
		if (null != smsBroadcastReceiver) {
			ctx.unregisterReceiver(smsBroadcastReceiver);
			// Clearing the field lets registerReceiver register again later.
			smsBroadcastReceiver = null;
		}
	}



	/**
	 * 注册短信广播接收者
	 */
	public void registerReceiver(Context ctx) {
		//防止多次注册一个receiver
		if (smsBroadcastReceiver == null) {
			smsBroadcastReceiver = new SmsBroadcastReceiver();
			IntentFilter iFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
			// Integer.MAX_VALUE is the highest priority that can be set, so this receiver comes
			// early among the ordered receivers of the SMS broadcast.
			iFilter.setPriority(Integer.MAX_VALUE);	//表示优先最高
			ctx.registerReceiver(smsBroadcastReceiver, iFilter);
		}
	}



	/**
	 * 短信接收广播接收者
	 */
	private final class SmsBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if(listener != null){
				Bundle bundle = intent.getExtras();
				Object[] list = (Object[])bundle.get("pdus");	//获取短信对象

				for(Object obj : list){
					// Each PDU is one message part, so a long SMS calls the listener once per
					// part.
					SmsMessage sms = SmsMessage.createFromPdu((byte[])obj);
					String phoneNumber = sms.getDisplayOriginatingAddress();
					String content = sms.getDisplayMessageBody();
					listener.onReceiverSms(phoneNumber, content);
				}
			}

		}

	}
}
