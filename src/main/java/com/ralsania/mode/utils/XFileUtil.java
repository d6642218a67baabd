/*
 * File helpers: extracting a path's extension and writing a bitmap to a file.
 */
package com.ralsania.mode.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class XFileUtil {

    /** 扩展名,带点,如".jpg";没有时为空串 */
    public static String getSuffixFromPath(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name: "/a.b/file" gives "", while
        // "/a/b.jpg" gives ".jpg".
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot);
    }

    /** 把图片存到dir/fileName */
    public static boolean BitmapSaveFile(Bitmap bitmap, String dir, String fileName, Bitmap.CompressFormat format) {
        File folder = new File(dir);
        folder.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, fileName));
            // Quality 100 is the highest setting; PNG ignores the quality value.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    // A failure to close is only logged and does not change the returned result.
                    out.close();
                } catch (IOException e) {
                    XL.w("BitmapSaveFile close: " + e);
                }
            }
        }
    }
}
