/*
 * Holds one sleep record as a plain mutable bean: a record time, the total, deep, light and awake
 * durations, a wake-up count, a quality value, start and end times, and an address string and a
 * details string. Fields are filled either all at once through the eleven-argument constructor or
 * one by one through the paired setters. Each getter returns its field unchanged, with no checks
 * and no derived values.
 */
package com.hw.watch.entity;

public class SleepEntity {

    private long time;                        //时间
    private int sleepDuration;                //睡眠持续时间
    private int deepDuration;                 //深睡时间
    private int lightDuration;                //浅睡时间
    private int awakeDuration;                //清醒时间
    private int wakeUpTimes;                  //醒来次数
    private int sleepQuality;                 //睡眠质量
    private long sleepStartTime;              //起始时间
    private long sleependTime;                //结束时间
    private String address;                   //地址
    /**
     * The address and the sleep details are kept as raw strings; nothing in this class parses or
     * checks them.
     */
    private String sleepDetails;              //睡眠明细

    /**
     * Arguments are taken in the order the fields are declared. Nothing checks that the deep,
     * light and awake durations add up to sleepDuration, or that the start time comes before the
     * end time.
     */
    public SleepEntity(long time, int sleepDuration, int deepDuration, int lightDuration, int awakeDuration, int wakeUpTimes, int sleepQuality, long sleepStartTime, long sleependTime, String address, String sleepDetails) {
        this.time = time;
        this.sleepDuration = sleepDuration;
        this.deepDuration = deepDuration;
        this.lightDuration = lightDuration;
        this.awakeDuration = awakeDuration;
        this.wakeUpTimes = wakeUpTimes;
        this.sleepQuality = sleepQuality;
        this.sleepStartTime = sleepStartTime;
        this.sleependTime = sleependTime;
        this.address = address;
        this.sleepDetails = sleepDetails;
    }

    /**
     * Leaves every numeric field at zero and both strings null until the setters fill them, so
     * reading an unfilled instance gives 0 and null.
     */
    public SleepEntity() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSleepDuration() {
        return sleepDuration;
    }

    public void setSleepDuration(int sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public int getDeepDuration() {
        return deepDuration;
    }

    public void setDeepDuration(int deepDuration) {
        this.deepDuration = deepDuration;
    }

    public int getLightDuration() {
        return lightDuration;
    }

    public void setLightDuration(int lightDuration) {
        this.lightDuration = lightDuration;
    }

    public int getAwakeDuration() {
        return awakeDuration;
    }

    public void setAwakeDuration(int awakeDuration) {
        this.awakeDuration = awakeDuration;
    }

    public int getWakeUpTimes() {
        return wakeUpTimes;
    }

    public void setWakeUpTimes(int wakeUpTimes) {
        this.wakeUpTimes = wakeUpTimes;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public long getSleepStartTime() {
        return sleepStartTime;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public long getSleependTime() {
        return sleependTime;
    }

    public void setSleependTime(long sleependTime) {
        this.sleependTime = sleependTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSleepDetails() {
        return sleepDetails;
    }

    public void setSleepDetails(String sleepDetails) {
        this.sleepDetails = sleepDetails;
    }
}
