/*
 * Holds a sleep record with a start and end time and two duration and quality pairs, each kept in
 * its own field with a plain getter and setter. It has the same six fields as SleepBean but shares
 * no type with it, so moving data between the two means copying field by field.
 */
package com.example.btblelib.bean;

/**
 * 睡眠数据
 */
public class BTSleepData {

    private long startTime;
    private int duration;
    private int sleepQuality;
    private long endTime;
    /**
     * The Item2 fields are independent of duration and sleepQuality; setting one pair never
     * changes the other.
     */
    private int durationItem2;
    private int sleepQualityItem2;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDurationItem2() {
        return durationItem2;
    }

    public void setDurationItem2(int durationItem2) {
        this.durationItem2 = durationItem2;
    }

    public int getSleepQualityItem2() {
        return sleepQualityItem2;
    }

    public void setSleepQualityItem2(int sleepQualityItem2) {
        this.sleepQualityItem2 = sleepQualityItem2;
    }
}
