package com.hw.watch.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity()
public class FemaleEntity {
    @Id(autoincrement = true)
    private Long id;//自增id

    private int femaleLength;//生理期长度

    private int femaleIntervalLength;//生理期间隔时间

    private String femaleDate;//生理期日期 比如  2018-09-01

    private String FemaleYearMonth;//生理期年月，比如 2018-09

    @Generated(hash = 173201910)
    public FemaleEntity(Long id, int femaleLength, int femaleIntervalLength,
            String femaleDate, String FemaleYearMonth) {
        this.id = id;
        this.femaleLength = femaleLength;
        this.femaleIntervalLength = femaleIntervalLength;
        this.femaleDate = femaleDate;
        this.FemaleYearMonth = FemaleYearMonth;
    }

    @Generated(hash = 500587907)
    public FemaleEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFemaleLength() {
        return femaleLength;
    }

    public void setFemaleLength(int femaleLength) {
        this.femaleLength = femaleLength;
    }

    public String getFemaleDate() {
        return femaleDate;
    }

    public void setFemaleDate(String femaleDate) {
        this.femaleDate = femaleDate;
    }

    public int getFemaleIntervalLength() {
        return femaleIntervalLength;
    }

    public void setFemaleIntervalLength(int femaleIntervalLength) {
        this.femaleIntervalLength = femaleIntervalLength;
    }

    public String getFemaleYearMonth() {
        return FemaleYearMonth;
    }

    public void setFemaleYearMonth(String femaleYearMonth) {
        FemaleYearMonth = femaleYearMonth;
    }
}
