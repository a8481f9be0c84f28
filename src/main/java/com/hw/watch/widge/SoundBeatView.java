/*
 * Draws a row of six dark gray bars and repaints the first two in cyan, so it looks like a level
 * meter with two bars lit. Each measure pass rebuilds the two paints. Each draw stores the canvas
 * in a field, then runs the gray pass before the cyan pass so the cyan lands on top.
 */
package com.hw.watch.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class SoundBeatView extends View {

    /**
     * Set in onDraw and read by both bar passes.
     */
    private Canvas mCanvas;
    private Paint mGrayPaint;
    private Paint mHighlightPaint;
    /**
     * Step from one bar's left edge to the next; with bars 70 wide this leaves a 40-pixel gap.
     */
    private int space;
    /**
     * Number of gray background bars.
     */
    private int mMaxCount = 6;
    private Handler handler = new Handler();
    private Runnable soundBeatTask = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(this, 6 * 1000);
            drawFrontSoundBeatCanvas();
        }
    };

    public SoundBeatView(Context context) {
        super(context);
    }

    public SoundBeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mCanvas = canvas;
        drawCanvas();
    }

    /**
     * Called from onMeasure, so the paints exist before the first onDraw.
     */
    private void initView() {
        mGrayPaint = new Paint();
        mGrayPaint.setColor(Color.parseColor("#2A2C2C"));
        mGrayPaint.setAntiAlias(true);
        mGrayPaint.setDither(true);
        mGrayPaint.setStrokeCap(Paint.Cap.SQUARE);

        mHighlightPaint = new Paint();
        mHighlightPaint.setColor(Color.parseColor("#28E7E9"));
        mHighlightPaint.setAntiAlias(true);
        mHighlightPaint.setDither(true);
        mHighlightPaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    private void drawCanvas() {
        // Gray first, so the highlighted bars cover the matching gray ones.
        drawBackSoundBeatCanvas();
        drawFrontSoundBeatCanvas();
    }

    private void drawBackSoundBeatCanvas() {
        space = 110; // 左右间距
        int startX = 190;
        int top = 60;
        int barWidth = 70;
        int bottom = 130;

        // Bars start at x = 190, 300, 410, 520, 630 and 740, spanning 190 to 810 across and 60 to
        // 130 down.
        for (int i = 0; i < mMaxCount; i++) {
            mCanvas.drawRect(startX, top, startX + barWidth, bottom, mGrayPaint);
            startX += space;
        }
    }

    private void drawFrontSoundBeatCanvas() {
        space = 110; // 左右间距
        int startX = 190;
        int top = 60;
        int barWidth = 70;
        int bottom = 130;

        // Fixed at two, which covers the gray bars at 190–260 and 300–370.
        for (int i = 0; i < 2; i++) {
            mCanvas.drawRect(startX, top, startX + barWidth, bottom, mHighlightPaint);
            startX += space;
        }
    }
}
