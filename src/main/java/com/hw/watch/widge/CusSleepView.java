package com.hw.watch.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠条形图：每分钟一列，1 深睡、0 浅睡、2 清醒，按高度和颜色区分；
 * 显示滑块时，手指所在的分钟画一条竖线
 */
public class CusSleepView extends View {
    private static final int DEEP_COLOR = Color.parseColor("#FF5B3FD1");
    private static final int LIGHT_COLOR = Color.parseColor("#FF9C8CF0");
    private static final int AWAKE_COLOR = Color.parseColor("#FFFFB74D");
    private List<Integer> sleepList = new ArrayList<>();
    private boolean showSeekBar = false;
    private float seekX = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CusSleepView(Context context) {
        super(context);
    }

    public CusSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSleepList(List<Integer> list) {
        sleepList = list == null ? new ArrayList<Integer>() : list;
        invalidate();
    }

    public void setShowSeekBar(boolean show) {
        showSeekBar = show;
        seekX = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = sleepList.size();
        if (n == 0) {
            return;
        }
        float w = (float) getWidth() / n;
        float h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            int state = sleepList.get(i);
            float top;
            if (state == 1) {
                paint.setColor(DEEP_COLOR);
                top = 0;
            } else if (state == 0) {
                paint.setColor(LIGHT_COLOR);
                top = h / 3;
            } else {
                paint.setColor(AWAKE_COLOR);
                top = h * 2 / 3;
            }
            canvas.drawRect(i * w, top, (i + 1) * w, h, paint);
        }
        if (showSeekBar && seekX >= 0) {
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(3);
            canvas.drawLine(seekX, 0, seekX, h, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showSeekBar) {
            return super.onTouchEvent(event);
        }
        seekX = Math.max(0, Math.min(getWidth(), event.getX()));
        invalidate();
        return true;
    }
}
