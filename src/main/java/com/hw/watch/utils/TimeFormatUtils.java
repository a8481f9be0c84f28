package com.hw.watch.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与日期字符串（"yyyy-MM-dd"，也接受 "2020-9-1"）的换算
 */
public class TimeFormatUtils {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    private static Calendar parseDay(String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        return c;
    }

    /**
     * 当天零点的毫秒值
     */
    public static long timeForDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String getHourAndMin(long time) {
        return format("HH:mm", time);
    }

    public static String parseTimeToTime(long time) {
        return format("HH:mm", time);
    }

    public static String parseTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒
     */
    public static long getAllTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    public static String timeToDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String timeToDay1() {
        return timeToDay(System.currentTimeMillis());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-12
     */
    public static int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getInterceptYear(String date) {
        return Integer.parseInt(date.split("-")[0].trim());
    }

    /**
     * 1-12
     */
    public static int getInterceptMonth(String date) {
        return Integer.parseInt(date.split("-")[1].trim());
    }

    public static int getInterceptDay(String date) {
        return Integer.parseInt(date.split("-")[2].trim());
    }

    public static String getSpecifiedDayAfter(String date, int days) {
        Calendar c = parseDay(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return timeToDay(c.getTimeInMillis());
    }

    public static String getSpecifiedDayBefore(String date, int days) {
        return getSpecifiedDayAfter(date, -days);
    }

    /**
     * 比较两个日期：1 前者晚，2 相同，3 前者早
     */
    public static int timeCompare(String date1, String date2) {
        int r = parseDay(date1).compareTo(parseDay(date2));
        return r > 0 ? 1 : r == 0 ? 2 : 3;
    }

    /**
     * 从 start 到 end 的天数（end 较早时为负）
     */
    public static long dateDiff(String start, String end) {
        long diff = timeForDay(parseDay(end).getTimeInMillis()) - timeForDay(parseDay(start).getTimeInMillis());
        return Math.round(diff / 86400000.0);
    }

    /**
     * 星期几（Calendar.DAY_OF_WEEK：1 周日 ... 7 周六）
     */
    public static int getDayofWeek(String date) {
        return parseDay(date).get(Calendar.DAY_OF_WEEK);
    }
}
