// Stand-in for MPAndroidChart's AxisBase: grid switch, lower bound and extra space after the last value.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawGridLines = true;
    protected Float axisMinimum;
    protected float spaceMax;

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setAxisMinValue(float min) { axisMinimum = min; }

    public Float getAxisMinimum() { return axisMinimum; }

    public void setSpaceMax(float space) { spaceMax = space; }

    public float getSpaceMax() { return spaceMax; }
}
