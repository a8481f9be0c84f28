/*
 * Holds day totals for steps, mileage and calories with a timestamp and an address string, each as
 * a plain field with an unvalidated getter and setter.
 */
package com.example.btblelib.bean;

public class MotionEntity {
    private long time;
    private int totalStep;
    private int totalMileage;
    private int totalCalories;
    /**
     * The only non-numeric field; nothing in the class checks or formats it.
     */
    private String address;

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
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
