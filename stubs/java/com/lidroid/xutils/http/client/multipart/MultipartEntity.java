/*
 * Stand-in for xUtils 2's MultipartEntity: the app only tests for it (a multipart body is not logged).
 */
package com.lidroid.xutils.http.client.multipart;

import org.apache.http.HttpEntity;

public abstract class MultipartEntity implements HttpEntity {
}
