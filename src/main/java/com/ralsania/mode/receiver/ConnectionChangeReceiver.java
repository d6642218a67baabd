/*
 * Broadcast receiver that, for each broadcast it gets, reads the current connection status through
 * XConnectUtil and passes it to every registered ConnectionChangeListener. Listeners register
 * themselves and are held in a static list that all instances share.
 */
package com.ralsania.mode.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralsania.mode.network.ConnectStatus;
import com.ralsania.mode.network.ConnectionChangeListener;
import com.ralsania.mode.utils.XConnectUtil;

import java.util.ArrayList;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	private static final ArrayList<ConnectionChangeListener> handles = new ArrayList<ConnectionChangeListener>();

	public static void addListener(ConnectionChangeListener handle) {
		handles.add(handle);
	}
	public static void removeListener(ConnectionChangeListener handle) {
		handles.remove(handle);
	}
	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.e("xu", "NetChangedReceiver--onReceiver()");
		ConnectStatus status=XConnectUtil.getAPNTypeStatus(context);
		for (ConnectionChangeListener ccl : handles) {
			// Null entries are skipped because addListener accepts null.
			if (ccl!=null) {
				ccl.onChanged(status);
			}
		}
	}
}
