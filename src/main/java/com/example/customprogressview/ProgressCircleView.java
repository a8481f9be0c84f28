/*
 * Draws a square progress ring made of a background circle, an arc running clockwise from twelve
 * o'clock, a dot at the arc's end, and the percentage number in the center with a smaller "%"
 * beside it. Colors and sizes are read once from the progressCircleView attributes, with dp
 * defaults. setProgress clamps its value and triggers a redraw.
 */
package com.example.customprogressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 升级进度圆环：底圈、进度弧、弧头圆点和中间的百分比
 */
public class ProgressCircleView extends View {

    private int circleColor;
    private int circleDotColor;
    private int circleDotWidth;
    private int circleNumberColor;
    private int circleNumberWidth;
    private int circleRectColor;
    private int circleRectWidth;
    private int textColor;
    private int progress = 0;
    private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public ProgressCircleView(Context context) {
        this(context, null);
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute values are resolved through the theme and recycled after reading, as
        // TypedArray requires.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.progressCircleView, defStyleAttr, 0);
        circleColor = a.getColor(R.styleable.progressCircleView_circleColor, Color.LTGRAY);
        circleDotColor = a.getColor(R.styleable.progressCircleView_circleDotColor, Color.WHITE);
        circleDotWidth = a.getDimensionPixelSize(R.styleable.progressCircleView_circleDotWidth, dp(4));
        circleNumberColor = a.getColor(R.styleable.progressCircleView_circleNumberColor, Color.BLACK);
        circleNumberWidth = a.getDimensionPixelSize(R.styleable.progressCircleView_circleNumberWidth, dp(36));
        circleRectColor = a.getColor(R.styleable.progressCircleView_circleRectColor, Color.parseColor("#27B197"));
        circleRectWidth = a.getDimensionPixelSize(R.styleable.progressCircleView_circleRectWidth, dp(8));
        textColor = a.getColor(R.styleable.progressCircleView_textColor, Color.BLACK);
        a.recycle();
        // One stroke paint with round caps draws both the background circle and the progress arc;
        // only its color changes between them.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The cast truncates the result. For example, 4dp at density 2.625 gives 10.5, which becomes
     * 10px.
     */
    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller spec size is used for both sides, whatever the measure mode. For example,
        // 300x500 becomes 300x300.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // The radius is inset by half the larger of the ring stroke and the dot diameter, plus
        // 1px, so nothing is clipped. For example, width 200 with stroke 8 and dot radius 4 gives
        // 100 - 4 - 1 = 95.
        float radius = center - Math.max(circleRectWidth, circleDotWidth * 2) / 2f - 1;
        oval.set(center - radius, center - radius, center + radius, center + radius);

        ringPaint.setStrokeWidth(circleRectWidth);
        ringPaint.setColor(circleColor);
        canvas.drawCircle(center, center, radius, ringPaint);

        // Progress 25 gives a sweep of 90 degrees, drawn from -90 (the top) clockwise.
        float sweep = progress * 360f / 100;
        ringPaint.setColor(circleRectColor);
        canvas.drawArc(oval, -90, sweep, false, ringPaint);

        // 进度弧头的圆点
        double angle = Math.toRadians(sweep - 90);
        dotPaint.setColor(circleDotColor);
        // At 25% the angle is 0 rad, so the dot sits at (center + radius, center). circleDotWidth
        // is used as the dot's radius, which is why the inset above uses twice its value.
        canvas.drawCircle(center + (float) (radius * Math.cos(angle)), center + (float) (radius * Math.sin(angle)), circleDotWidth, dotPaint);

        String number = String.valueOf(progress);
        textPaint.setTextSize(circleNumberWidth);
        textPaint.setColor(circleNumberColor);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent + descent centers the glyphs
        // vertically on the center point.
        float baseline = center - (fm.ascent + fm.descent) / 2;
        float numberWidth = textPaint.measureText(number);
        canvas.drawText(number, center, baseline, textPaint);
        textPaint.setTextSize(circleNumberWidth / 2f);
        textPaint.setColor(textColor);
        // The "%" sign is drawn at half size on the same baseline, centered just past the right
        // edge of the number: x = center + numberWidth/2 + percentWidth/2.
        canvas.drawText("%", center + numberWidth / 2 + textPaint.measureText("%") / 2, baseline, textPaint);
    }

    public void setProgress(int percent) {
        // Out-of-range input is clamped: 120 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }
}
