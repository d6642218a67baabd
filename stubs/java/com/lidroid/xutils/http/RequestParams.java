/*
 * Stand-in for xUtils 2's RequestParams (no registry serves xUtils): the form fields of a request,
 * written from what the app calls. Only body parameters are kept.
 */
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

import com.lidroid.xutils.http.client.multipart.MultipartEntity;

public class RequestParams {

    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private final List<Object[]> fileParams = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /** A file makes the request a multipart/form-data upload. */
    public void addBodyParameter(String name, File file) {
        fileParams.add(new Object[]{name, file});
    }

    /** The fields as an application/x-www-form-urlencoded UTF-8 body: k=v&k2=v2. */
    public String getFormBody() {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : bodyParams) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** The form body, or a multipart body when files were added. */
    public HttpEntity getEntity() {
        if (fileParams.isEmpty()) {
            return new StringEntity(getFormBody(), ContentType.create("application/x-www-form-urlencoded", "UTF-8"));
        }
        String boundary = "----xutils" + Long.toHexString(System.nanoTime());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (String[] p : bodyParams) {
                part(out, boundary, "name=\"" + p[0] + "\"", null);
                out.write((p[1] == null ? "" : p[1]).getBytes("UTF-8"));
                out.write("\r\n".getBytes("UTF-8"));
            }
            for (Object[] f : fileParams) {
                File file = (File) f[1];
                part(out, boundary, "name=\"" + f[0] + "\"; filename=\"" + file.getName() + "\"", "application/octet-stream");
                // Each file is read whole into memory when the entity is built, and an unreadable
                // one throws IllegalStateException here; xUtils 2's multipart body streams each
                // file while the request is written instead.
                out.write(Files.readAllBytes(file.toPath()));
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MultipartEntity(out.toByteArray(), boundary);
    }

    private static void part(ByteArrayOutputStream out, String boundary, String disposition, String type) throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
                + (type == null ? "" : "Content-Type: " + type + "\r\n") + "\r\n").getBytes("UTF-8"));
    }
}
