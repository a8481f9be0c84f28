/*
 * Holds heart rate, blood pressure and blood oxygen figures for a span marked by a start and end
 * time. Each of the four measurements appears twice, once in a plain field and once in a matching
 * Item2 field. All fields have plain getters and setters that store values as given, without range
 * checks or any link between paired fields.
 */
package com.example.btblelib.bean;

/**
 * 基础心律
 */
public class HeartStatistics {

    /**
     * Both time fields are long while all eight measurement fields are int.
     */
    private long startTime;
    private int heartRateValue;
    /**
     * High and low pressure are separate setters, so nothing enforces that high is above low.
     */
    private int highBloodPressure;
    private int lowBloodPressure;
    private int bloodOxygen;
    private long endTime;
    /**
     * This and the next three Item2 fields mirror the first four measurements in the same order
     * and are set independently of them.
     */
    private int heartRateValueItem2;
    private int highBloodPressureItem2;
    private int lowBloodPressureItem2;
    private int bloodOxygenItem2;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getHeartRateValueItem2() {
        return heartRateValueItem2;
    }

    public void setHeartRateValueItem2(int heartRateValueItem2) {
        this.heartRateValueItem2 = heartRateValueItem2;
    }

    public int getHighBloodPressureItem2() {
        return highBloodPressureItem2;
    }

    public void setHighBloodPressureItem2(int highBloodPressureItem2) {
        this.highBloodPressureItem2 = highBloodPressureItem2;
    }

    public int getLowBloodPressureItem2() {
        return lowBloodPressureItem2;
    }

    public void setLowBloodPressureItem2(int lowBloodPressureItem2) {
        this.lowBloodPressureItem2 = lowBloodPressureItem2;
    }

    public int getBloodOxygenItem2() {
        return bloodOxygenItem2;
    }

    public void setBloodOxygenItem2(int bloodOxygenItem2) {
        this.bloodOxygenItem2 = bloodOxygenItem2;
    }
}
