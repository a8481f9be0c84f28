package com.example.btblelib.bean;

/**
 * 实时计步数据
 */
public class StepDataBean {
    private int step;
    private int calories;
    private int mileage;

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
