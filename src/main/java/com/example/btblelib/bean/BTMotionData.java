package com.example.btblelib.bean;

/**
 * Holds one motion record as plain fields with matching getters and setters, none of which
 * validate or derive values.
 */
public class BTMotionData {
    /**
     * The only String field; time and timeDay are stored separately and never computed from each
     * other or from it.
     */
    private String detailstime;
    private long time;
    private long timeDay;
    private int step;
    private int calories;
    private int mileage;

    public String getDetailstime() {
        return detailstime;
    }

    public void setDetailstime(String detailstime) {
        this.detailstime = detailstime;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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
}
