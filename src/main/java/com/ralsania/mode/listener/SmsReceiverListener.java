/*
 * Callbacks for an incoming message with its sender, and for the remaining wait time in
 * milliseconds.
 */
package com.ralsania.mode.listener;

public interface SmsReceiverListener
{
	  public void onReceiverSms(String from,String str);
	  public void onWaitTimer(long millisRemain);
}
