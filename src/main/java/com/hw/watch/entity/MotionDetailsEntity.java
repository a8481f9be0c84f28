/*
 * Holds one stored row of per-hour activity totals for one device, saved through
 * MotionDetailsEntityDao. Its field order matches that DAO's column order and the argument order
 * of the full constructor.
 */
package com.hw.watch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity()
public class MotionDetailsEntity {
    /**
     * Boxed so that null can mean "not stored yet". On insert the DAO leaves the key unbound, the
     * database picks it, and updateKeyAfterInsert writes it back here.
     */
    @Id(autoincrement = true)
    private Long id;//自增id

    /**
     * time and timeDay are primitives stored in NOT NULL columns, so an unset value is saved as 0
     * rather than left empty.
     */
    private long time;//该小时的时间点

    private long timeDay;//当天零点

    /**
     * detailstime and address are the only nullable columns, so null is stored as SQL NULL and
     * read back as null.
     */
    private String detailstime;//小时，比如 8:00

    private String address;//设备地址

    private int calories;//卡路里

    private int mileage;//里程

    private int step;//步数

    /**
     * The DAO's readEntity calls this constructor with columns 0 to 7 in parameter order, so
     * reordering the parameters must be matched there.
     */
    public MotionDetailsEntity(Long id, long time, long timeDay, String detailstime,
            String address, int calories, int mileage, int step) {
        this.id = id;
        this.time = time;
        this.timeDay = timeDay;
        this.detailstime = detailstime;
        this.address = address;
        this.calories = calories;
        this.mileage = mileage;
        this.step = step;
    }

    /**
     * Leaves id null and every number at 0, so a record built this way and filled through setters
     * gets its key on insert.
     */
    public MotionDetailsEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTimeDay() {
        return timeDay;
    }

    public void setTimeDay(long timeDay) {
        this.timeDay = timeDay;
    }

    public String getDetailstime() {
        return detailstime;
    }

    public void setDetailstime(String detailstime) {
        this.detailstime = detailstime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
