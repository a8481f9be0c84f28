/*
 * Holds one alarm's settings as plain fields, each with a getter that returns it unchanged and a
 * setter that stores the given value with no range or consistency checks. Nothing in the class
 * ties one field to another, so callers must keep related values, such as whether the alarm
 * repeats and on which days, in agreement themselves.
 */
package com.example.btblelib.bean;

public class AlarmBean {
    /**
     * alarmIndex
     * alarmSwitch
     * time
     * isCycle
     * weekTime
     * alarmType
     * eventLength
     */
    private int alarmIndex;
    private int alarmSwitch;
    /**
     * The only long field; the other six are ints, so a value assigned here is not narrowed.
     */
    private long time;
    private int isCycle;
    private int weekTime;
    private int alarmType;
    private int eventLength;

    public int getAlarmIndex() {
        return alarmIndex;
    }

    public void setAlarmIndex(int alarmIndex) {
        this.alarmIndex = alarmIndex;
    }

    public int getAlarmSwitch() {
        return alarmSwitch;
    }

    public void setAlarmSwitch(int alarmSwitch) {
        this.alarmSwitch = alarmSwitch;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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


    public int getEventLength() {
        return eventLength;
    }

    public void setEventLength(int eventLength) {
        this.eventLength = eventLength;
    }
}
