// Stand-in for MPAndroidChart's Legend: holds the legend settings the app sets.
package com.github.mikephil.charting.components;

/**
 * These settings are only stored, since the stub chart never draws a legend.
 */
public class Legend extends ComponentBase {
    public enum LegendPosition { RIGHT_OF_CHART, ABOVE_CHART_LEFT }

    public enum LegendForm { CIRCLE }

    private LegendPosition position = LegendPosition.ABOVE_CHART_LEFT;
    private LegendForm form = LegendForm.CIRCLE;
    private float formSize = 8f;
    private int textColor = 0xFF000000;

    public void setPosition(LegendPosition position) { this.position = position; }

    public void setForm(LegendForm form) { this.form = form; }

    public void setFormSize(float size) { formSize = size; }

    public void setTextColor(int color) { textColor = color; }
}
