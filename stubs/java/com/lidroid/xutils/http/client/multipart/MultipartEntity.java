/*
 * Stand-in for xUtils 2's MultipartEntity: a multipart/form-data body with file parts.
 */
package com.lidroid.xutils.http.client.multipart;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

public class MultipartEntity extends ByteArrayEntity {
    public MultipartEntity(byte[] body, String boundary) {
        super(body, ContentType.create("multipart/form-data").withParameters(
                new org.apache.http.message.BasicNameValuePair("boundary", boundary)));
    }
}
