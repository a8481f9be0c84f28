/*
 * Plain holder for one alarm's settings as converted from the Bluetooth library's AlarmBean; every
 * field is a primitive with a matching getter and setter.
 */
package com.hw.watch.model;

public class AlarmDataModel {
    /**
     * Filled from the library's alarm index, not from a separately generated id.
     */
    private int alarmId;// 闹钟id
    private int alarmSwitch; // 闹钟开关与否
    private long alarmTime;// 闹钟时间戳 毫秒
    private int isCycle;// 是否循环
    private int weekTime;// 循环时间
    /**
     * Copied as-is from the library's alarm type; its codes are not interpreted here.
     */
    private int alarmType;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmSwitch() {
        return alarmSwitch;
    }

    public void setAlarmSwitch(int alarmSwitch) {
        this.alarmSwitch = alarmSwitch;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    public int getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(int weekTime) {
        this.weekTime = weekTime;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }
}
