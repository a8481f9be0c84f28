package com.hw.watch.widge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 心率测量曲线：start() 后平滑曲线从左到右循环画出，stop() 停在当前画面
 */
public class HeartRateMeasureCureView extends View {
    private List<Float> data = new ArrayList<>();
    private float phase = 1f;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public HeartRateMeasureCureView(Context context) {
        this(context, null);
    }

    public HeartRateMeasureCureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFF0506E"));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    public void setData(List<Float> list) {
        data = list == null ? new ArrayList<Float>() : new ArrayList<>(list);
        invalidate();
    }

    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            phase = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.size();
        if (n < 2) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Float v : data) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float pad = paint.getStrokeWidth() * 2;
        float h = getHeight() - pad * 2;
        float range = max - min == 0 ? 1 : max - min;
        float step = (float) getWidth() / (n - 1);
        path.reset();
        float px = 0, py = pad + h - (data.get(0) - min) / range * h;
        path.moveTo(px, py);
        for (int i = 1; i < n; i++) {
            float x = i * step;
            float y = pad + h - (data.get(i) - min) / range * h;
            // 以相邻两点的中点为控制点，画平滑曲线
            path.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
            px = x;
            py = y;
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth() * phase, getHeight());
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
