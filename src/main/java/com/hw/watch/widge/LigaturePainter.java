/*
 * Paints each day cell of a month or week calendar, layering a period-date band, the selection
 * band, a small reminder dot, an ovulation dot and finally the day number, so that text always
 * lands on top of the shapes. Five date lists are filled from yyyy-MM-dd strings by the public
 * setters; each setter replaces its list and asks the calendar to redraw, and the calendar then
 * calls the onDraw callbacks once per cell. Both Paint objects are shared by every drawing step,
 * so each step re-applies the colour, alpha, style and anti-aliasing it relies on before drawing.
 */
package com.hw.watch.widge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.hw.watch.R;
import com.hw.watch.utils.DimenUtil;
import com.necer.calendar.ICalendar;
import com.necer.entity.CalendarDate;
import com.necer.painter.CalendarPainter;
import com.necer.utils.Attrs;
import com.necer.utils.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class LigaturePainter implements CalendarPainter {

    /**
     * Used only to resolve colour resources and to convert dp to pixels.
     */
    private Context mContext;

    protected Paint mTextPaint;
    protected Paint mBgPaint;

    /**
     * Radius in px (18dp) of the band ends and circles; bands are twice this tall, and the
     * reminder and ovulation dots use it minus 8 px.
     */
    private float mCircleRadius;

    /**
     * Period dates: drawn with the pink band and white text. Unlike the other lists, this one may
     * hold duplicates.
     */
    private List<LocalDate> mPointList;
    private List<LocalDate> mTodayList;
    private List<LocalDate> predictionmenList;//预测经期
    private List<LocalDate> pregList;//怀孕时间段
    private List<LocalDate> ovuList;//排卵
    /**
     * The calendar this painter serves; its notifyCalendar is the redraw trigger that every setter
     * calls.
     */
    private ICalendar mICalendar;
    /**
     * The Attrs object returned by the calendar; the constructor writes showLunar and
     * solarTextSize into it, and the draw methods read showLunar, lunarTextSize and lunarDistance
     * from it.
     */
    private Attrs mAttrs;

    public LigaturePainter(Context context, ICalendar iCalendar) {
        this.mContext = context;
        mTextPaint = getPaint();
        mBgPaint = getPaint();
        mPointList = new ArrayList<>();
        mTodayList = new ArrayList<>();
        predictionmenList = new ArrayList<>();
        pregList = new ArrayList<>();
        ovuList = new ArrayList<>();
        mICalendar = iCalendar;
        mAttrs = mICalendar.getAttrs();

        // Converts the radius once, so every cell uses the same pixel size.
        mCircleRadius = DimenUtil.dp2px(context, 18);
        mBgPaint.setColor(context.getResources().getColor(R.color.N_solidCircleColor));

        //去农历数字
        mAttrs.showLunar=false;

        // drawSolar sets its own 18dp text size and does not read this field.
        mAttrs.solarTextSize=12;
    }

    /**
     * Centre alignment makes the x passed to drawText the horizontal middle of the text, so the
     * cell's centerX centres the number.
     */
    private Paint getPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }


    /**
     * Layers run back to front: period band, selection band, reminder dot, ovulation dot, then
     * text. Moving the text calls earlier would hide the numbers under the bands. Here list holds
     * the selected dates, and membership in it turns the text white.
     */
    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        drawPoint(canvas, rectF, localDate,true, mPointList);
        drawSelectBg(canvas, rectF, localDate, true, list);
        drawTodayPoint(canvas, rectF, localDate, mTodayList);
        drawOvulPoint(canvas, rectF, localDate, ovuList);
        drawSolar(canvas, rectF, localDate,list.contains(localDate),true);
        drawLunar(canvas, rectF, localDate,list.contains(localDate), true);
    }


    /**
     * Draws exactly like onDrawToday, with every layer at full opacity.
     */
    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        drawPoint(canvas, rectF, localDate,true, mPointList);
        drawSelectBg(canvas, rectF, localDate, true, list);
        drawTodayPoint(canvas, rectF, localDate, mTodayList);
        drawOvulPoint(canvas, rectF, localDate, ovuList);
        drawSolar(canvas, rectF, localDate,list.contains(localDate),true);
        drawLunar(canvas, rectF, localDate,list.contains(localDate), true);
    }

    /**
     * Passes false as the month flag, so bands drop to alpha 100 and text to alpha 50. The dots
     * stay opaque because setColor resets their alpha.
     */
    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        drawPoint(canvas, rectF, localDate,false, mPointList);
        drawSelectBg(canvas, rectF, localDate, false, list);
        drawTodayPoint(canvas, rectF, localDate, mTodayList);
        drawOvulPoint(canvas, rectF, localDate, ovuList);
        drawSolar(canvas, rectF, localDate,list.contains(localDate),false);
        drawLunar(canvas, rectF, localDate,list.contains(localDate), false);
    }

    /**
     * Disabled dates get no drawing at all, so those cells stay blank.
     */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {

    }

    /**
     * 绘制选中背景
     *
     * @param canvas
     * @param rectF
     * @param localDate
     * @param isCurrentMonthOrWeek
     * @param list
     */
    private void drawSelectBg(Canvas canvas, RectF rectF, LocalDate localDate, boolean isCurrentMonthOrWeek, List<LocalDate> list) {
        // The neighbouring days decide the shape, so consecutive selected days in one month merge
        // into a single band with rounded ends.
        LocalDate preLocalDate = localDate.minusDays(1);
        LocalDate nextLocalDate = localDate.plusDays(1);

        mBgPaint.setColor(mContext.getResources().getColor(R.color.color_1F98FF));
        // After the colour, because setColor also replaces alpha.
        mBgPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 100);


        // Unselected days get no selection background.
        if (list.contains(localDate)) {

            // Both neighbours are selected and share a month, which puts this day in that month
            // too. The result is a full-width bar with no rounded ends. For example, if the 3rd to
            // the 5th are selected, the 4th takes this branch.
            if (list.contains(preLocalDate) && list.contains(nextLocalDate) && CalendarUtil.isEqualsMonth(preLocalDate, nextLocalDate)) {
                RectF mCurrentMonthOrWeekRectF = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                // The straight-edged fill is drawn without anti-aliasing, so its edges fall on
                // whole pixels where it meets the next cell's bar.
                mBgPaint.setAntiAlias(false);
                mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                canvas.drawRect(mCurrentMonthOrWeekRectF, mBgPaint);

            } else if (list.contains(preLocalDate) && !(list.contains(nextLocalDate) && CalendarUtil.isEqualsMonth(nextLocalDate, localDate)) && CalendarUtil.isEqualsMonth(preLocalDate, localDate)) {
                // The previous day joins but the next does not, either because it is unselected or
                // because it is in another month. The left half becomes a rect that reaches the
                // previous cell, capped by a half disc on the right; in the 3rd-to-5th example
                // this is the 5th.
                RectF mCurrentMonthOrWeekRectF = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);

                mBgPaint.setAntiAlias(false);
                mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                canvas.drawRect(mCurrentMonthOrWeekRectF, mBgPaint);

                mBgPaint.setAntiAlias(false);
                mBgPaint.setStyle(Paint.Style.FILL);
                RectF mCurrentMonthOrWeekArcRectF = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                // Angles run clockwise from 3 o'clock, so a start of -90 with a sweep of 180
                // covers the right half. With useCenter false, the FILL style closes the arc along
                // its chord, which is the vertical diameter here.
                canvas.drawArc(mCurrentMonthOrWeekArcRectF, -90, 180, false, mBgPaint);

                // A second, anti-aliased STROKE pass over the same arc softens the curved edge
                // that the aliased fill left hard.
                mBgPaint.setAntiAlias(true);
                mBgPaint.setStyle(Paint.Style.STROKE);


                canvas.drawArc(mCurrentMonthOrWeekArcRectF, -90, 180, false, mBgPaint);


            } else if (!(list.contains(preLocalDate) && CalendarUtil.isEqualsMonth(preLocalDate, localDate)) && list.contains(nextLocalDate) && CalendarUtil.isEqualsMonth(nextLocalDate, localDate)) {

                // The next day joins but the previous does not, or the previous day is in another
                // month. The right half becomes a rect, and a half disc from 90 (6 o'clock)
                // sweeping through 9 o'clock caps the left. A run that crosses into a new month
                // therefore restarts with a cap on the 1st.
                RectF mCurrentMonthOrWeekRectF = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                mBgPaint.setAntiAlias(false);
                mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                canvas.drawRect(mCurrentMonthOrWeekRectF, mBgPaint);

                mBgPaint.setAntiAlias(false);
                mBgPaint.setStyle(Paint.Style.FILL);


                RectF mCurrentMonthOrWeekArcRectF = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);

                canvas.drawArc(mCurrentMonthOrWeekArcRectF, 90, 180, false, mBgPaint);


                mBgPaint.setAntiAlias(true);
                mBgPaint.setStyle(Paint.Style.STROKE);


                canvas.drawArc(mCurrentMonthOrWeekArcRectF, 90, 180, false, mBgPaint);

            } else {
                // Neither neighbour joins, so the day gets a full circle the height of the band.
                mBgPaint.setAntiAlias(true);
                mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                canvas.drawCircle(rectF.centerX(), rectF.centerY(), mCircleRadius, mBgPaint);
            }
        }
    }


    /**
     * 绘制阳历文字
     *
     * @param canvas
     * @param rectF
     * @param localDate
     * @param isSelect
     * @param isCurrentMonthOrWeek
     */
    private void drawSolar(Canvas canvas, RectF rectF, LocalDate localDate,boolean isSelect, boolean isCurrentMonthOrWeek) {

        // The size is set on every call because drawLunar may switch the shared text paint to
        // lunarTextSize.
        mTextPaint.setTextSize(DimenUtil.dp2px(mContext,18));
        // Colour priority: white when a filled band or dot sits under the number (period, reminder
        // or ovulation), then the predicted-period colour, then the pregnancy colour, then the
        // default. Each of the last three becomes white when the day is selected, so it stands out
        // against the selection band.
        if (mPointList.contains(localDate) || mTodayList.contains(localDate)  || ovuList.contains(localDate)) {
            mTextPaint.setColor(Color.WHITE);

        } else if (predictionmenList.contains(localDate)) {//预测
            mTextPaint.setColor(isSelect?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.color_FFA7D4));
        } else if(pregList.contains(localDate)){
            mTextPaint.setColor(isSelect?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.color_F37639));
        }else {
            mTextPaint.setColor(isSelect ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_CE2DF6));
        }

        // Applied after setColor, which would otherwise overwrite it; numbers outside the month
        // drop to alpha 50 of 255.
        mTextPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 50);
        String solarStr = String.valueOf(localDate.getDayOfMonth());

        float textX = rectF.centerX();
        // With the lunar line off, the number is centred vertically; with it on, the baseline sits
        // on the centre line and the lunar text goes below it.
        float textY = !mAttrs.showLunar ? getTextBaseLineY(rectF.centerY()) : rectF.centerY();

        canvas.drawText(solarStr, textX, textY, mTextPaint);

    }


    /**
     * Centres the text box (top to bottom of the font metrics) on cy. For example, with top -20
     * and bottom 5, the box is 25 high, so boxTop is cy - 12.5 and the baseline is cy + 7.5.
     */
    private float getTextBaseLineY(float cy) {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float boxHeight=fontMetrics.bottom - fontMetrics.top;
        float boxTop=cy - boxHeight / 2;
        return boxTop- fontMetrics.top;
    }


    /**
     * 绘制农历文字
     *
     * @param canvas
     * @param rectF
     * @param localDate
     * @param isSelect
     * @param isCurrentMonthOrWeek
     */
    private void drawLunar(Canvas canvas, RectF rectF, LocalDate localDate,boolean isSelect, boolean isCurrentMonthOrWeek) {
        // The constructor sets showLunar to false, so this draws only if the shared Attrs switches
        // it back on.
        if (mAttrs.showLunar) {
            mTextPaint.setTextSize(mAttrs.lunarTextSize);
            CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
            // Uses the same colour rules as drawSolar, so the number and the lunar text always
            // match.
            if (mPointList.contains(localDate) || mTodayList.contains(localDate) || ovuList.contains(localDate)) {
                mTextPaint.setColor(Color.WHITE);

            } else if (predictionmenList.contains(localDate)) {//预测
                mTextPaint.setColor(isSelect?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.color_FFA7D4));
            } else if(pregList.contains(localDate)){
                mTextPaint.setColor(isSelect?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.color_F37639));
            }else {
                mTextPaint.setColor(isSelect ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.color_CE2DF6));
            }

            mTextPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 50);


            String lunarStr = calendarDate.lunar.lunarOnDrawStr;
            // lunarDistance places the lunar line that far below the cell's centre.
            canvas.drawText(lunarStr, rectF.centerX(), rectF.centerY() + mAttrs.lunarDistance, mTextPaint);
        }

    }

    /**
     * 绘制标记日期的背景
     *
     * @param canvas
     * @param rectF
     * @param localDate
     * @param isCurrentMonthOrWeek
     * @param list
     */
    private void drawPoint(Canvas canvas, RectF rectF, LocalDate localDate,boolean isCurrentMonthOrWeek, List<LocalDate> list) {
        // Uses the same band shapes as drawSelectBg, but for period dates. Every caller passes
        // mPointList as list, so the neighbour checks test period dates, and this runs before
        // drawSelectBg, so the selection band covers the period band where both apply.
        if (mPointList.contains(localDate)) {
            mBgPaint.setColor(mContext.getResources().getColor(R.color.color_FF77BD));
            // Alpha must follow setColor, which resets it.
            mBgPaint.setAlpha(isCurrentMonthOrWeek ? 255 : 100);
            LocalDate preLocalDate = localDate.minusDays(1);
            LocalDate nextLocalDate = localDate.plusDays(1);
            // list is mPointList at every call site, so this repeats the outer test.
            if (list.contains(localDate)) {
                if (list.contains(preLocalDate) && list.contains(nextLocalDate) && CalendarUtil.isEqualsMonth(preLocalDate, nextLocalDate)) {
                    RectF mCurrentMonthOrWeekRectF = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                    mBgPaint.setAntiAlias(false);
                    mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                    canvas.drawRect(mCurrentMonthOrWeekRectF, mBgPaint);

                } else if (list.contains(preLocalDate) && !(list.contains(nextLocalDate) && CalendarUtil.isEqualsMonth(nextLocalDate, localDate)) && CalendarUtil.isEqualsMonth(preLocalDate, localDate)) {
                    RectF mCurrentMonthOrWeekRectF = new RectF(rectF.left, rectF.centerY() - mCircleRadius, rectF.centerX(), rectF.centerY() + mCircleRadius);

                    mBgPaint.setAntiAlias(false);
                    mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                    canvas.drawRect(mCurrentMonthOrWeekRectF, mBgPaint);

                    mBgPaint.setAntiAlias(false);
                    mBgPaint.setStyle(Paint.Style.FILL);
                    RectF mCurrentMonthOrWeekArcRectF = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);
                    canvas.drawArc(mCurrentMonthOrWeekArcRectF, -90, 180, false, mBgPaint);

                    mBgPaint.setAntiAlias(true);
                    mBgPaint.setStyle(Paint.Style.STROKE);


                    canvas.drawArc(mCurrentMonthOrWeekArcRectF, -90, 180, false, mBgPaint);


                } else if (!(list.contains(preLocalDate) && CalendarUtil.isEqualsMonth(preLocalDate, localDate)) && list.contains(nextLocalDate) && CalendarUtil.isEqualsMonth(nextLocalDate, localDate)) {

                    RectF mCurrentMonthOrWeekRectF = new RectF(rectF.centerX(), rectF.centerY() - mCircleRadius, rectF.right, rectF.centerY() + mCircleRadius);

                    mBgPaint.setAntiAlias(false);
                    mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                    canvas.drawRect(mCurrentMonthOrWeekRectF, mBgPaint);

                    mBgPaint.setAntiAlias(false);
                    mBgPaint.setStyle(Paint.Style.FILL);


                    RectF mCurrentMonthOrWeekArcRectF = new RectF(rectF.centerX() - mCircleRadius, rectF.centerY() - mCircleRadius, rectF.centerX() + mCircleRadius, rectF.centerY() + mCircleRadius);

                    canvas.drawArc(mCurrentMonthOrWeekArcRectF, 90, 180, false, mBgPaint);


                    mBgPaint.setAntiAlias(true);
                    mBgPaint.setStyle(Paint.Style.STROKE);


                    canvas.drawArc(mCurrentMonthOrWeekArcRectF, 90, 180, false, mBgPaint);

                } else {
                    mBgPaint.setAntiAlias(true);
                    mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), mCircleRadius, mBgPaint);
                }


            }
        }
    }

    private void drawTodayPoint(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        // The dot is 8 px smaller than the bands, so a band underneath still shows as a ring. No
        // alpha is set, so the dot stays opaque outside the month.
        if (mTodayList.contains(localDate)) {
            mBgPaint.setAntiAlias(true);
            mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            mBgPaint.setColor(mContext.getResources().getColor(R.color.color_EDCD1B));
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), mCircleRadius - 8, mBgPaint);
        }
    }

    private void drawOvulPoint(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> list) {
        // Drawn after the reminder dot with the same radius, so a date in both lists shows only
        // the ovulation colour.
        if (ovuList.contains(localDate)) {
            mBgPaint.setAntiAlias(true);
            mBgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            mBgPaint.setColor(mContext.getResources().getColor(R.color.color_FF4800));
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), mCircleRadius - 8, mBgPaint);
        }
    }


    /**
     * 事件日期 （yyyy-MM-dd 格式）
     *
     * @param mPointList
     */
    public void setPointList(List<String> mPointList) {
        // Each call replaces the period dates. Each string is parsed by Joda's LocalDate
        // constructor, and any failure becomes a RuntimeException asking for yyyy-MM-dd; earlier
        // entries stay in the list. A null argument throws on size().
        this.mPointList.clear();
        for (int i = 0; i < mPointList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(mPointList.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            this.mPointList.add(localDate);
        }
        // A redraw is required; without it the new marks would appear only on the next unrelated
        // refresh.
        mICalendar.notifyCalendar();

    }
    /**
     * 设置今日提示点 （yyyy-MM-dd 格式）
     *
     * @param todayList
     */
    public void addTodayPointList(List<String> todayList) {
        // Clears before adding, so each call replaces the reminder dates. The contains check skips
        // duplicates but scans the whole list, so loading takes time proportional to the square of
        // the list size.
        this.mTodayList.clear();
        for (int i = 0; i < todayList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(todayList.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            if (!mTodayList.contains(localDate)) {
                mTodayList.add(localDate);
            }
        }
        mICalendar.notifyCalendar();

    }
    /**
     * 预测经期 （yyyy-MM-dd 格式）
     *
     * @param menList
     */
    public void setpredictionmenList(List<String> menList) {
        // Replaces the predicted-period dates, skipping duplicates. These dates change only the
        // text colour, not the background.
        this.predictionmenList.clear();
        for (int i = 0; i < menList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(menList.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            if (!predictionmenList.contains(localDate)) {
                this.predictionmenList.add(localDate);
            }
        }
        mICalendar.notifyCalendar();

    }


    /**
     * 排卵日 （yyyy-MM-dd 格式）
     *
     * @param menList
     */
    public void setovuList(List<String> menList) {
        // Replaces the ovulation dates, skipping duplicates; they get the orange dot and white
        // text.
        this.ovuList.clear();
        for (int i = 0; i < menList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(menList.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            if (!ovuList.contains(localDate)) {
                this.ovuList.add(localDate);
            }
        }
        mICalendar.notifyCalendar();

    }
    /**
     * 怀孕时间段 （yyyy-MM-dd 格式）
     *
     * @param menList
     */
    public void setpregList(List<String> menList) {
        // Replaces the pregnancy dates, skipping duplicates; like the predicted dates, they affect
        // only the text colour.
        this.pregList.clear();
        for (int i = 0; i < menList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(menList.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            if (!pregList.contains(localDate)) {
                this.pregList.add(localDate);
            }
        }
        mICalendar.notifyCalendar();

    }
}
