package com.ralsania.mode.network;

/**
 * 网络改变监听
 */
public interface ConnectionChangeListener {
    /**
     * 网络连接改变
     *
     * @param status
     */
    void onChanged(ConnectStatus status);
}
