package com.hw.watch.widge.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.hw.watch.widge.wheel.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * 滚轮选择器：显示 5 行，选中项停在中间一行，滑动停下后对齐到最近的一行
 */
public class WheelView<T> extends ListView {
    private static final int WHEEL_SIZE = 5;
    private static final int HALF = WHEEL_SIZE / 2;
    private int itemHeight;
    private int selection = 0;
    private boolean clickToPosition = false;
    private BaseWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> listener;
    private final View[] spacers = new View[HALF * 2];
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        linePaint.setColor(Color.parseColor("#FFDDDDDD"));
        linePaint.setStrokeWidth(2);
        for (int i = 0; i < spacers.length; i++) {
            spacers[i] = new View(context);
            spacers[i].setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            if (i < HALF) {
                addHeaderView(spacers[i], null, false);
            } else {
                addFooterView(spacers[i], null, false);
            }
        }
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    int center = pointToPosition(getWidth() / 2, itemHeight * HALF + itemHeight / 2);
                    if (center != INVALID_POSITION) {
                        select(center - HALF);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (clickToPosition) {
                select(position - getHeaderViewsCount());
            }
        });
    }

    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h / WHEEL_SIZE > 0 && h / WHEEL_SIZE != itemHeight) {
            itemHeight = h / WHEEL_SIZE;
            for (View spacer : spacers) {
                spacer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            }
            if (wheelAdapter != null) {
                wheelAdapter.notifyDataSetChanged();
            }
            setSelection(selection);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawLine(0, itemHeight * HALF, getWidth(), itemHeight * HALF, linePaint);
        canvas.drawLine(0, itemHeight * (HALF + 1), getWidth(), itemHeight * (HALF + 1), linePaint);
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        if (wheelAdapter != null) {
            wheelAdapter.setData(list);
            setSelection(Math.min(selection, Math.max(0, list.size() - 1)));
        }
    }

    public void setClickToPosition(boolean clickToPosition) {
        this.clickToPosition = clickToPosition;
    }

    /**
     * 把第 position 项放到中间一行（不回调监听）
     */
    @Override
    public void setSelection(int position) {
        selection = position;
        // 列表前有 HALF 行空白，第 position 项在列表中的位置是 position + HALF
        setSelectionFromTop(position + HALF, itemHeight * HALF);
    }

    private void select(int position) {
        if (wheelAdapter == null || wheelAdapter.getCount() == 0) {
            return;
        }
        position = Math.max(0, Math.min(position, wheelAdapter.getCount() - 1));
        setSelection(position);
        if (listener != null) {
            listener.onItemSelected(position, wheelAdapter.getItem(position));
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
