/*
 * The three connection states returned by XConnectUtil.getAPNTypeStatus.
 */
package com.ralsania.mode.network;

/**
 * 网络连接状态
 */
public enum ConnectStatus {
    none, wifi, mobile
}
