/*
 * Each day's index is a distinct power of two, from 1 for Sunday to 64 for Saturday, so days can
 * be combined by bitwise OR, for example Monday|Friday = 2|32 = 34.
 */
package com.example.btblelib.bean;

/**
 * 频次
 */
public enum BTWeek {

    SUNDAY("周日", 1),
    MONDAY("周一", 2),
    TUESDAY("周二", 4),
    WEDNESDAY("周三", 8),
    THURSDAY("周四", 16),
    FRIDAY("周五", 32),
    SATURDAY("周六", 64);

    private String name;
    private int index;

    BTWeek(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
