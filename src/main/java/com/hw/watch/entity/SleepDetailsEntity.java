/*
 * Holds one stored sleep segment for a device (its quality, start, end and length), saved through
 * SleepDetailsEntityDao in the same field order as the full constructor.
 */
package com.hw.watch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity()
public class SleepDetailsEntity {
    /**
     * While id is null, the DAO leaves the key unbound on insert and then copies the row id the
     * database assigns back into this field.
     */
    @Id(autoincrement = true)
    private Long id;//自增id

    private int sleepQuality;//睡眠质量 1深睡 2浅睡 3清醒

    private long startTime;//开始时间

    private long endTime;//结束时间

    /**
     * duration is stored on its own and is not computed from startTime and endTime here, so code
     * that changes one of them must keep the others consistent.
     */
    private int duration;//时长（分钟）

    /**
     * address is the one nullable column; the other fields are primitives in NOT NULL columns, so
     * unset ones are saved as 0.
     */
    private String address;//设备地址

    private long timeDay;//当天零点

    /**
     * The DAO's readEntity passes columns 0 to 6 in this parameter order.
     */
    public SleepDetailsEntity(Long id, int sleepQuality, long startTime, long endTime,
            int duration, String address, long timeDay) {
        this.id = id;
        this.sleepQuality = sleepQuality;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.address = address;
        this.timeDay = timeDay;
    }

    public SleepDetailsEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getTimeDay() {
        return timeDay;
    }

    public void setTimeDay(long timeDay) {
        this.timeDay = timeDay;
    }
}
