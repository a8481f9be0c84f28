// Stand-in for MPAndroidChart's BarChart: a plain view drawing one bar per entry, scaled to the largest value.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";
    private boolean doubleTapToZoom = true, pinchZoom, scaleEnabled = true, touchEnabled = true;
    private float phaseX = 1f, phaseY = 1f;

    public BarChart(Context context) { this(context, null); }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(9 * getResources().getDisplayMetrics().density);
    }

    public void setNoDataText(String text) { noDataText = text; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Description getDescription() { return description; }

    /**
     * The zoom and touch switches below are only stored; this view handles no gestures at all,
     * whereas MPAndroidChart's chart zooms and highlights entries on touch.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() { return data; }

    /** Bars grow in from the left over xMs and upward over yMs. */
    public void animateXY(int xMs, int yMs) {
        int duration = Math.max(xMs, yMs);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, duration);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = (Float) a.getAnimatedValue();
            phaseX = xMs > 0 ? Math.min(1f, t / xMs) : 1f;
            phaseY = yMs > 0 ? Math.min(1f, t / yMs) : 1f;
            invalidate();
        });
        animator.start();
    }

    /**
     * Only bars and their value labels are drawn; unlike MPAndroidChart, no legend, description,
     * axis labels or grid lines appear, whatever their settings say.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMax = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) return;
        float half = data.getBarWidth() / 2f;
        float left = xMin - half, range = xMax + half + xAxis.getSpaceMax() - left;
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
        float top = Math.max(yMax * 1.1f, yMin + 1f);
        float textH = paint.getTextSize() * 1.5f;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom(), h = bottom - getPaddingTop() - textH;
        for (IBarDataSet set : data.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < shown; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = getPaddingLeft() + (e.getX() - left) / range * w;
                float barTop = bottom - Math.max(0f, e.getY() - yMin) / (top - yMin) * h * phaseY;
                paint.setColor(set.getColor());
                canvas.drawRect(x - half / range * w, barTop, x + half / range * w, bottom, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    float v = e.getY();
                    canvas.drawText(v == (int) v ? String.valueOf((int) v) : String.format("%.1f", v), x, barTop - paint.getTextSize() / 2f, paint);
                }
            }
        }
    }
}
