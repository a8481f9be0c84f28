/*
 * Mutable holder for one real-time reading: type, result, heart rate, high and low blood pressure,
 * blood oxygen, and heart-rate average, maximum and minimum. Every field is a plain int that reads
 * 0 until it is set.
 */
package com.example.btblelib.bean;

/**
 * 实时测量数据（心率、血压、血氧）
 */
public class RealTimeMeasurementBean {
    /**
     * type and result have setters but no getters, so they cannot be read back through this class.
     */
    private int type;
    private int result;
    private int heartRateData;
    private int highBloodPressure;
    private int lowBloodPressure;
    private int bloodoxygenData;
    /**
     * The average, maximum and lowest heart-rate values are write-only here as well; no getters
     * exist for them.
     */
    private int heartRateAverage;
    private int maximumHeartRate;
    private int lowestHeartRate;

    public void setType(int type) {
        this.type = type;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getHeartRateData() {
        return heartRateData;
    }

    public void setHeartRateData(int heartRateData) {
        this.heartRateData = heartRateData;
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

    public int getBloodoxygenData() {
        return bloodoxygenData;
    }

    public void setBloodoxygenData(int bloodoxygenData) {
        this.bloodoxygenData = bloodoxygenData;
    }

    public void setHeartRateAverage(int heartRateAverage) {
        this.heartRateAverage = heartRateAverage;
    }

    public void setMaximumHeartRate(int maximumHeartRate) {
        this.maximumHeartRate = maximumHeartRate;
    }

    public void setLowestHeartRate(int lowestHeartRate) {
        this.lowestHeartRate = lowestHeartRate;
    }
}
