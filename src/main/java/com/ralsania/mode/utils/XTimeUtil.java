/*
 * Parses and formats date strings with SimpleDateFormat and turns time spans into short Chinese
 * text. The parse helpers use the current time when the input string is null or empty. Text that
 * does not match the pattern throws ParseException to the caller. The minute-difference methods
 * cut both instants to whole minutes. twoDateStringSubtractResult then packs hours and minutes
 * into one digit string, which getFormatHoursAndMin splits back apart. Each formatter is created
 * inside the call that uses it, so no SimpleDateFormat instance is shared.
 */
package com.ralsania.mode.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class XTimeUtil {

    public static String getNowTime(String format) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date();// 获取当前时间
        String s = dateFormat.format(date);
        return s;

    }

    /**
     * Returns epoch milliseconds, and a null or empty string yields System.currentTimeMillis().
     */
    public static long convertTime(String time, String format) throws ParseException {
        long convertTime;
        if (time != null && !time.equals("")) {
            convertTime = new SimpleDateFormat(format).parse(time).getTime();
        } else
            convertTime = System.currentTimeMillis();
        return convertTime;
    }

    public static Date convertTimeToDate(String time, String format) throws ParseException {
        Date date = null;
        if (time != null && !time.equals("")) {
            date = new SimpleDateFormat(format).parse(time);
        } else
            date = new Date();
        return date;
    }

    /**
     * Parses with from and reformats with to through the long overload, so an empty to falls back
     * to "yyyy-MM-dd HH:mm:ss". A null or empty time returns the fixed message string instead of
     * throwing.
     */
    public static String convertTimeToString(String time, String from, String to) throws ParseException {
        String data;
        if (time != null && !time.equals("")) {
            data = convertTimeToString(convertTime(time, from), to);
        } else
            data = "日期格式不正确";
        return data;
    }

    /**
     * Despite its name this returns a Date, the same as convertTimeToDate, with the current time
     * for null or empty input.
     */
    public static Date convertTimeToString(String time, String from) throws ParseException {
        Date date = null;
        if (time != null && !time.equals("")) {
            date = new SimpleDateFormat(from).parse(time);
        } else
            date = new Date();
        return date;
    }

    public static String convertTimeToString(long time, String to) {
        if (to == null || to.equals("")) {
            to = "yyyy-MM-dd HH:mm:ss";
        }
        // Negative values are clamped to 0, so they format as the epoch start in the local time
        // zone.
        if (time < 0) {
            time = 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(to);
        return sdf.format(new Date(time));

    }

    public static String convertTimeStringToFormatString(long time) {
        String to;
        to = "yyyy-MM-dd HH:mm";
        if (time < 0) {
            time = 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(to);
        return sdf.format(new Date(time));

    }

    /**
     * Returns the elapsed time from acceptTime to now as text, or null if reparsing fails.
     */
    public static String twoDateStringSubtractResult(long acceptTime) {
        String format = "yyyy-MM-dd HH:mm";
        DateFormat df = new SimpleDateFormat(format);
        long nowTime = System.currentTimeMillis();
        String result=null;
        try {
            // Formatting and then reparsing with the minute pattern drops seconds and
            // milliseconds, so 10:00:59 to 10:01:00 counts as one minute.
            Date a = df.parse(new SimpleDateFormat(format).format(new Date(acceptTime)));
            Date b = df.parse(new SimpleDateFormat(format).format(new Date(nowTime)));
            XL.d("传入的接单时间===="+a.toString());
            XL.d("当前的时间===="+b.toString());
            long minute = ((b.getTime() - a.getTime())) / (1000 * 60);
            // Exactly 60 minutes stays on the minutes branch and reads "60分钟"; only longer spans
            // are split into hours.
            if (minute > 60) {
                long hour = minute / 60;
                long min = minute % 60;
                // Minutes are padded to two digits so the last two characters are always the
                // minutes. For example, 125 minutes gives hour 2 and min 5, packed as "205", which
                // getFormatHoursAndMin turns into "2小时05分钟".
                if(min<10) {
                   result =getFormatHoursAndMin( String.valueOf(hour) + "0" + min);
                }else{
                    result =getFormatHoursAndMin( String.valueOf(hour) +  min);
                }

            } else {
                result = getFormatHoursAndMin(String.valueOf(minute) );
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }
    /**
     * Uses the same minute truncation as twoDateStringSubtractResult but returns the raw
     * difference. It is negative when acceptTime is later than now, and 0 if parsing fails.
     */
    public static long twoDateStringSubtractResultMin(long acceptTime) {
        String format = "yyyy-MM-dd HH:mm";
        DateFormat df = new SimpleDateFormat(format);
        long nowTime = System.currentTimeMillis();
        long minute=0;
        XL.d("传入的接单时间===="+acceptTime);
        XL.d("当前的时间===="+nowTime);
        try {
            Date a = df.parse(new SimpleDateFormat(format).format(new Date(acceptTime)));
            Date b = df.parse(new SimpleDateFormat(format).format(new Date(nowTime)));
           minute = ((b.getTime() - a.getTime())) / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minute;

    }
    /**
     * time must be non-null. One or two characters are read as minutes only, three as one hour
     * digit plus two minute digits, and longer strings as the hours followed by two minute digits.
     */
    public static String getFormatHoursAndMin(String time){
        String min, hour;
        XL.d("getFormatHoursAndMin  time-----===="+time);
        if (time.length() > 3) {
            // The last two digits are the minutes and all before them the hours, so 100 hours
            // and 5 minutes ("10005") give 100 and "05".
            hour = time.substring(0, time.length() - 2);
            min = time.substring(time.length() - 2);
            XL.d("getFormatHoursAndMin===> 3" + hour + "小时" + min + "分钟");
            XL.d("min.length()===> 3" + min.length());
            if (min.length() > 2) {
                 time = hour + "小时" + String.valueOf(Integer.decode(min) / 60) + "分钟";
                 } else {
                time = hour + "小时" + min + "分钟";
            }
        } else {
            // With three characters the first is the hour, so "905" becomes 9 hours and "05"
            // minutes.
            if (time.length() > 2) {
                hour = time.substring(0, 1);
                min = time.substring(1);
                time = hour + "小时" + min + "分钟";

            } else {
                // Short strings, including a negative difference such as "-5", are shown unchanged
                // as minutes.
                hour = time.substring(0);
                time = hour + "分钟";
                XL.d("getFormatHoursAndMin===<2---" + time + "小时" + hour + "分钟");
                XL.d("min.length()===< 3" + hour.length());

            }
        }
        return time;
    }
    /**
     * 返回时间间隔
     */
    public static String getTimeSpace(long time,long space){
        String timeSpace = null;
        // Any span under one minute, including a negative one, reads as just now without looking
        // at time.
        if(space < 60*1000){
            timeSpace = "刚刚";
        }else{
            StringBuffer sb = new StringBuffer();
            // Days are counted in calendar days from the day of time, so yesterday afternoon is
            // 昨天 even when less than 24 hours have passed.
            Calendar dayStart = Calendar.getInstance(Locale.CHINA);
            dayStart.setTimeInMillis(time);
            dayStart.set(Calendar.HOUR_OF_DAY, 0);
            dayStart.set(Calendar.MINUTE, 0);
            dayStart.set(Calendar.SECOND, 0);
            dayStart.set(Calendar.MILLISECOND, 0);
            // Example: time at 15:30 yesterday with a space of 20 hours ends 35.5 hours after
            // yesterday's midnight, so day is 1.
            long day = (time + space - dayStart.getTimeInMillis()) /(24*60*60*1000);
            switch ((int) day) {
                case 0:
                    sb.append("今天");
                    break;
                case 1:
                    sb.append("昨天");
                    break;
                case 2:
                    sb.append("前天");
                    break;
                default:
                    // Three or more days back shows the full date and time of time instead of a
                    // relative label.
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
            }
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            cal.setTimeInMillis(time);
            // The part-of-day label and the clock come from time itself, not from time plus space.
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            if(hour >= 18){
                sb.append("晚上");
            }else if(hour >= 14){
                sb.append("下午");
            }else if(hour >= 11){
                sb.append("中午");
            }else if(hour >= 8){
                sb.append("上午");
            }else{
                sb.append("凌晨");
            }

            // Hour and minute are not zero-padded, so 09:05 reads 上午9点5分.
            sb.append(hour).append("点").append(cal.get(Calendar.MINUTE)).append("分");
            timeSpace = sb.toString();
        }
        return timeSpace;
    }

    public static String GetNowString() {
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String date=format.format(new Date());
        return date;

    }

 }
