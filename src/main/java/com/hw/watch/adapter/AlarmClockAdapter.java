/*
 * Fills each alarm row of a list with the alarm's formatted time, an open or closed label, and
 * either a single-alarm label or the list of repeat weekdays. The weekdays come from a 7-bit mask
 * in the model, which setData decodes into localized day names joined by commas.
 */
package com.hw.watch.adapter;

import android.content.Context;

import com.hw.watch.R;
import com.hw.watch.base.BaseListAdapter;
import com.hw.watch.model.AlarmDataModel;
import com.hw.watch.utils.CommonViewHolder;
import com.hw.watch.utils.TimeFormatUtils;

import java.util.List;

/**
 * @Description: 闹钟列表适配器
 */
public class AlarmClockAdapter extends BaseListAdapter<AlarmDataModel> {

    public AlarmClockAdapter(Context context, List<AlarmDataModel> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void setData(CommonViewHolder holder, AlarmDataModel alarmModel, int position) {
        // The model time is multiplied by 1000L, so it is held in seconds and passed to parseTime
        // as milliseconds; the long literal keeps the product from overflowing int.
        holder.getTv(R.id.tv_item_alarm_time).setText(TimeFormatUtils.parseTime(alarmModel.getAlarmTime()*1000L));
        // Only 0 shows the closed label; any other value counts as on.
        if (alarmModel.getAlarmSwitch() == 0) {
            holder.getTv(R.id.tv_item_alarm_switch).setText(mContext.getResources().getString(R.string.close));
        } else {
            holder.getTv(R.id.tv_item_alarm_switch).setText(mContext.getResources().getString(R.string.open));
        }

        if (alarmModel.getIsCycle() == 0) {
            holder.getTv(R.id.tv_item_alarm_week).setText(mContext.getResources().getString(R.string.single_alarm_clock));
        } else {
            String weekday = "";
            // The reverse, pad and reverse steps left-pad the binary mask with zeros to seven
            // characters: weekTime 5 gives 101, reversed 101, padded 1010000, reversed back
            // 0000101.
            String binaryString = Integer.toBinaryString(alarmModel.getWeekTime());
            StringBuilder sb = new StringBuilder(binaryString);
            binaryString = sb.reverse().toString();

            // 不足7位补充0
            if (Integer.toBinaryString(alarmModel.getWeekTime()).length() < 7) {
                for (int i = 0; i < 7-Integer.toBinaryString(alarmModel.getWeekTime()).length(); i++) {
                    binaryString = binaryString + "0";
                }
            }
            StringBuilder sbb = new StringBuilder(binaryString);
            binaryString = sbb.reverse().toString();
            // Index 6 holds the lowest bit, so bit 0 is Sunday, bit 1 Monday and so on up to bit 6
            // at index 0 for Saturday; for 0000101 this yields Sunday and Tuesday.
            if (binaryString.substring(6, 7).equals("1")) {
                weekday = weekday + mContext.getResources().getString(R.string.sunday) + ",";
            }
            if (binaryString.substring(5, 6).equals("1")) {
                weekday = weekday + mContext.getResources().getString(R.string.monday) + ",";
            }
            if (binaryString.substring(4, 5).equals("1")) {
                weekday = weekday + mContext.getResources().getString(R.string.tuesday) + ",";
            }
            if (binaryString.substring(3, 4).equals("1")) {
                weekday = weekday + mContext.getResources().getString(R.string.wednesday) + ",";
            }
            if (binaryString.substring(2, 3).equals("1")) {
                weekday = weekday + mContext.getResources().getString(R.string.thursday) + ",";
            }
            if (binaryString.substring(1, 2).equals("1")) {
                weekday = weekday + mContext.getResources().getString(R.string.friday) + ",";
            }
            if (binaryString.substring(0, 1).equals("1")) {
                weekday = weekday + mContext.getResources().getString(R.string.saturday) + ",";
            }

            // Drops the trailing comma left after the last day, giving Sunday,Tuesday; a mask of 0
            // matches no day and shows an empty string.
            if (weekday.endsWith(",")) {
                holder.getTv(R.id.tv_item_alarm_week).setText(weekday.substring(0, weekday.length() - 1));
            } else {
                holder.getTv(R.id.tv_item_alarm_week).setText(weekday);
            }
        }
    }
}
