/*
 * Stand-in for xUtils 2's DefaultSSLSocketFactory (getSocketFactory): the platform's SSL socket
 * factory for Apache HTTP on Android.
 */
package com.lidroid.xutils.http.client;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class DefaultSSLSocketFactory {
    public static SSLSocketFactory getSocketFactory() {
        return SSLSocketFactory.getSocketFactory();
    }
}
