// Stand-in for ncalendar's BaseCalendar: a month grid view whose day cells its CalendarPainter draws.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.utils.Attrs;
import com.necer.utils.CalendarUtil;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class BaseCalendar extends View implements ICalendar {
    /**
     * The date range is fixed here, while ncalendar's calendars let it be changed with
     * setDateInterval.
     */
    private static final LocalDate START = new LocalDate(1901, 1, 1), END = new LocalDate(2099, 12, 31);
    private final Attrs attrs = new Attrs();
    private final List<LocalDate> checked = new ArrayList<>();
    private final RectF cell = new RectF();
    private CalendarPainter painter;
    private OnCalendarChangedListener listener;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private LocalDate month;
    private List<LocalDate> days;

    public BaseCalendar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        attrs.solarTextSize = 18 * scaled;
        attrs.lunarTextSize = 10 * scaled;
        attrs.lunarDistance = 15 * density;
        showMonth(new LocalDate());
        post(() -> changed(DateChangeBehavior.INITIALIZE));
    }

    @Override
    public Attrs getAttrs() { return attrs; }

    @Override
    public void notifyCalendar() { invalidate(); }

    public void setCheckMode(CheckModel checkModel) { this.checkModel = checkModel; }

    public void setCalendarPainter(CalendarPainter painter) {
        this.painter = painter;
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) { this.listener = listener; }

    public void toToday() {
        LocalDate today = new LocalDate();
        checked.clear();
        checked.add(today);
        showMonth(today);
        changed(DateChangeBehavior.API);
    }

    public void toLastPager() { toPage(month.minusMonths(1)); }

    public void toNextPager() { toPage(month.plusMonths(1)); }

    private void toPage(LocalDate first) {
        if (first.isBefore(START) || first.isAfter(END)) return;
        showMonth(first);
        changed(DateChangeBehavior.PAGE);
    }

    private void showMonth(LocalDate date) {
        month = date.withDayOfMonth(1);
        days = CalendarUtil.getMonthCalendar(month, attrs.firstDayOfWeek);
    }

    /** Reports the shown month and its checked date (checking a default one if the mode wants it). */
    private void changed(DateChangeBehavior behavior) {
        LocalDate date = null;
        for (LocalDate d : checked) if (CalendarUtil.isEqualsMonth(d, month)) date = d;
        if (date == null && checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            LocalDate today = new LocalDate();
            date = CalendarUtil.isEqualsMonth(today, month) ? today : month;
            checked.clear();
            checked.add(date);
        }
        invalidate();
        if (listener != null) listener.onCalendarChange(this, month.getYear(), month.getMonthOfYear(), date, behavior);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (300 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (painter == null) return;
        LocalDate today = new LocalDate();
        float w = getWidth() / 7f, h = getHeight() / (days.size() / 7f);
        for (int i = 0; i < days.size(); i++) {
            LocalDate d = days.get(i);
            cell.set(i % 7 * w, i / 7 * h, (i % 7 + 1) * w, (i / 7 + 1) * h);
            if (d.isBefore(START) || d.isAfter(END)) painter.onDrawDisableDate(canvas, cell, d);
            else if (!CalendarUtil.isEqualsMonth(d, month)) painter.onDrawLastOrNextMonth(canvas, cell, d, checked);
            else if (d.equals(today)) painter.onDrawToday(canvas, cell, d, checked);
            else painter.onDrawCurrentMonthOrWeek(canvas, cell, d, checked);
        }
    }

    /**
     * Every gesture ends as a tap, so even a drag checks the day under the lifted finger, and the
     * event is always consumed; ncalendar's month view instead pages months on a horizontal swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int rows = days.size() / 7;
            int col = Math.min(6, Math.max(0, (int) (event.getX() * 7 / getWidth())));
            int row = Math.min(rows - 1, Math.max(0, (int) (event.getY() * rows / getHeight())));
            onClickDate(days.get(row * 7 + col));
            performClick();
        }
        return true;
    }

    private void onClickDate(LocalDate date) {
        if (date.isBefore(START) || date.isAfter(END)) return;
        checked.clear();
        checked.add(date);
        if (CalendarUtil.isEqualsMonth(date, month)) {
            changed(DateChangeBehavior.CLICK);
        } else {
            showMonth(date);
            changed(DateChangeBehavior.CLICK_PAGE);
        }
    }
}
