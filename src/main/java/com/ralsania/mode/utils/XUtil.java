/*
 * Input checks (blank text, 11-digit numbers starting with 1, digits only) and human-readable file
 * sizes.
 */
package com.ralsania.mode.utils;

import android.widget.TextView;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 输入检查与格式化
 */
public class XUtil {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more. isPhoneNumber trims the text
     * before matching.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");

    /** null、空或只有空白时为true */
    public static boolean checkNull(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean checkNull(TextView view) {
        return view == null || checkNull(view.getText());
    }

    /** 11位手机号 */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isNumber(String text) {
        // Not trimmed, unlike isPhoneNumber, so surrounding spaces fail; an empty string also
        // fails.
        return text != null && NUMBER.matcher(text).matches();
    }

    /** 文件大小:B、KB、MB、GB */
    public static String getFileLength(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes;
        int unit = -1;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Divides by 1024 until the value is below 1024 or the unit reaches GB: 1536 gives 1.50KB,
        // 5368709120 gives 5.00GB, and larger values stay in GB.
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
