package com.hw.watch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MotionEntity {
    @Id(autoincrement = true)
    private Long id ;//自增id

    private long time;//记录时间

    private int totalStep;//步数

    private int totalMileage;//里程

    private int totalCalories;//卡路里

    private String address;

    @Generated(hash = 1281455034)
    public MotionEntity(Long id, long time, int totalStep, int totalMileage,
            int totalCalories, String address) {
        this.id = id;
        this.time = time;
        this.totalStep = totalStep;
        this.totalMileage = totalMileage;
        this.totalCalories = totalCalories;
        this.address = address;
    }

    @Generated(hash = 1335739615)
    public MotionEntity() {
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

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
