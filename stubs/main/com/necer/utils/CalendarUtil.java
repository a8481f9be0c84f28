// Stand-in for ncalendar's CalendarUtil: month grids, week intervals and lunar text.
package com.necer.utils;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import com.necer.entity.CalendarDate;

import org.joda.time.LocalDate;
import org.joda.time.Weeks;

import java.util.ArrayList;
import java.util.List;

public class CalendarUtil {
    private static final String NUM = "一二三四五六七八九十";

    public static boolean isEqualsMonth(LocalDate date1, LocalDate date2) {
        return date1.getYear() == date2.getYear() && date1.getMonthOfYear() == date2.getMonthOfYear();
    }

    /** Whole weeks from date1's week to date2's week, weeks starting as type (Attrs.SUNDAY/MONDAY) says. */
    public static int getIntervalWeek(LocalDate date1, LocalDate date2, int type) {
        return Weeks.weeksBetween(weekStart(date1, type), weekStart(date2, type)).getWeeks();
    }

    /** The dates shown on the month page of date: whole weeks from the first to the last day of its month. */
    public static List<LocalDate> getMonthCalendar(LocalDate date, int type) {
        LocalDate first = date.withDayOfMonth(1);
        LocalDate end = weekStart(first.plusMonths(1).minusDays(1), type).plusDays(6);
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = weekStart(first, type); !d.isAfter(end); d = d.plusDays(1)) dates.add(d);
        return dates;
    }

    private static LocalDate weekStart(LocalDate date, int type) {
        return date.minusDays(type == Attrs.MONDAY ? date.getDayOfWeek() - 1 : date.getDayOfWeek() % 7);
    }

    /** The date with its lunar day ("初一".."三十", the month's name on its first day); empty before Android 7. */
    public static CalendarDate getCalendarDate(LocalDate localDate) {
        CalendarDate date = new CalendarDate();
        date.localDate = localDate;
        date.lunar.lunarOnDrawStr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? lunarText(localDate) : "";
        return date;
    }

    private static String lunarText(LocalDate localDate) {
        ChineseCalendar c = new ChineseCalendar(localDate.toDate());
        int month = c.get(ChineseCalendar.MONTH) + 1, day = c.get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 1) {
            String name = month == 1 ? "正" : month == 11 ? "冬" : month == 12 ? "腊" : NUM.substring(month - 1, month);
            return (c.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "") + name + "月";
        }
        if (day % 10 == 0) return (day == 10 ? "初" : NUM.substring(day / 10 - 1, day / 10)) + "十";
        return "初十廿".charAt((day - 1) / 10) + NUM.substring((day - 1) % 10, (day - 1) % 10 + 1);
    }
}
