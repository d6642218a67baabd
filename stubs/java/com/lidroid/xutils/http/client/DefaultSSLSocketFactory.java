/*
 * Stand-in for xUtils 2's DefaultSSLSocketFactory, under the name the app calls
 * (getSocketFactory_2): the platform's SSL socket factory for Apache HTTP on Android.
 */
package com.lidroid.xutils.http.client;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class DefaultSSLSocketFactory {
    public static SSLSocketFactory getSocketFactory_2() {
        return SSLSocketFactory.getSocketFactory();
    }
}
