// Stand-in for MPAndroidChart's BarDataSet: the entries with their colour and value labels.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    /**
     * The label is stored but never read, as the stub chart draws no legend.
     */
    private final String label;
    private boolean drawValues = true;
    private int valueTextColor = 0xFF000000;
    private int color = 0xFF8CEAFF;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public void setColor(int color) { this.color = color; }

    @Override
    public int getEntryCount() { return entries.size(); }

    @Override
    public BarEntry getEntryForIndex(int index) { return entries.get(index); }

    @Override
    public int getColor() { return color; }

    @Override
    public boolean isDrawValuesEnabled() { return drawValues; }

    @Override
    public int getValueTextColor() { return valueTextColor; }
}
