/*
 * Formats and splits epoch-millisecond times using the default locale and time zone, and converts
 * between milliseconds, seconds and minutes as strings. Each formatting call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.garrora.publish.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具
 */
public class TimeUtil {

    public static String longToString(long time, String format) {
        // A malformed pattern throws IllegalArgumentException to the caller.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    public static String getCurrentTime(String format) {
        return longToString(System.currentTimeMillis(), format);
    }

    public static String getCurrentYMD(String format) {
        return longToString(System.currentTimeMillis(), format);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * yyyyMMdd 日期在当年的第几周，解析失败返回 -1
     */
    public static int getWeekOfYear(String ymd) {
        try {
            // A NullPointerException is caught along with parse errors; the week number follows
            // the default locale's week rules.
            Date date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(ymd);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.WEEK_OF_YEAR);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /**
     * past 天前的日期
     */
    public static String getPastDate(int past, String format) {
        Calendar calendar = Calendar.getInstance();
        // Subtracting days rolls across month and year ends, so past 3 on a year's second day
        // gives a date in the previous year; a negative past gives a future date.
        calendar.add(Calendar.DAY_OF_YEAR, -past);
        return new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both calendars use the default time zone, so two instants count as the same day only by
        // that zone's midnights.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDateForDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 月份，1 起
     */
    public static int getDateForMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar.MONTH counts from 0, so March (2) becomes 3.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 当前时间（秒）
     */
    public static String geCurrentTimeForSecond() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 毫秒转秒
     */
    public static String geTimeForSecond(long timeMs) {
        // Integer division truncates: 1999 ms gives "1".
        return String.valueOf(timeMs / 1000);
    }

    /**
     * 秒转分钟
     */
    public static String sToValue(long seconds) {
        return String.valueOf(seconds / 60);
    }

    /**
     * 毫秒转 HH:mm:ss
     */
    public static String formatMs(long ms) {
        long totalSeconds = ms / 1000;
        // Hours do not wrap at 24: 3,723,456 ms gives 3723 s and "01:02:03", and 360,000 s gives
        // "100:00:00".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }
}
