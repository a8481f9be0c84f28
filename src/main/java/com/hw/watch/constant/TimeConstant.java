/*
 * Holds date and time format patterns: a day-level one and an hour-minute one.
 */
package com.hw.watch.constant;

/**
 * describe：日期格式
 * -----------------------------------------------------
 */
public interface TimeConstant {
    String YEAR_MONTH_DAY="yyyy-MM-dd";
    String HOUR_MINUTE="HH:mm";
}
