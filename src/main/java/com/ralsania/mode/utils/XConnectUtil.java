/*
 * Maps the active network to none, wifi or mobile.
 */
package com.ralsania.mode.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralsania.mode.network.ConnectStatus;

/**
 * 网络状态
 */
public class XConnectUtil {

    public static ConnectStatus getAPNTypeStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network, or a network that is not yet connected all
        // mean none.
        if (info == null || !info.isConnected()) {
            return ConnectStatus.none;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ConnectStatus.wifi : ConnectStatus.mobile;
    }
}
