/*
 * Shows and edits three watch alarm slots. Each slot is read from shared preferences as a
 * "switch-hour-minute" string plus a dash-separated list of day numbers. The values are cached in
 * static fields and shown as a toggle and a time-and-days label. Each resume reloads all three
 * slots and, 200 ms later, sends all of them to the watch over BLE in a single call. Toggling a
 * switch saves that slot and schedules the same send, and tapping a row opens the details screen
 * with that slot's values.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.SharedPreferencesUtils;

public class AlarmClockActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.layout_alarm_switch1)
    RelativeLayout layoutAlarmSwitch1;
    @BindView(R.id.layout_alarm_switch2)
    RelativeLayout layoutAlarmSwitch2;
    @BindView(R.id.layout_alarm_switch3)
    RelativeLayout layoutAlarmSwitch3;

    @BindView(R.id.tb_alarm_switch1)
    ToggleButton tbAlarmSwitch1;
    @BindView(R.id.tb_alarm_switch2)
    ToggleButton tbAlarmSwitch2;
    @BindView(R.id.tb_alarm_switch3)
    ToggleButton tbAlarmSwitch3;
    @BindView(R.id.tv_alarm_switch1)
    TextView tvAlarmSwitch1;
    @BindView(R.id.tv_alarm_switch2)
    TextView tvAlarmSwitch2;
    @BindView(R.id.tv_alarm_switch3)
    TextView tvAlarmSwitch3;

    /**
     * Slot state is static, so it outlives this activity instance and is shared by every instance.
     * The send and the click extras read whatever the last load or toggle left here, which is zero
     * or empty until a slot has been loaded.
     */
    static int alarm1Switch;
    static int alarm2Switch;
    static int alarm3Switch;
    static int hour1;
    static int hour2;
    static int hour3;
    static int min1;
    static int min2;
    static int min3;
    /**
     * Day numbers joined by dashes, as stored. An empty string means no days, which getWeekOrder
     * turns into mask 0.
     */
    static String week1Str = "";
    static String week2Str = "";
    static String week3Str = "";
    /**
     * Created on the thread that builds the activity, so sent runs on the main thread. Each post
     * queues its own run, so several posts within 200 ms produce several sends.
     */
    private Handler mHandler = new Handler();
    private Runnable sent = new Runnable() {
        @Override
        public void run() {
            sentAlarmClock();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_clock);
        // Binding must come before initController and initListener, because both dereference the
        // bound views.
        ButterKnife.bind(this);
        initController();
        // Listeners are attached here, before onResume first loads data. Any setChecked call in
        // the loaders that changes a toggle's state therefore goes through the checked-change
        // listeners.
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading preferences on every resume is what refreshes the rows when the details screen
        // returns.
        initData();
    }

    private void initController() {
        tvCommonTitle.setText(R.string.alarm_setting);
    }

    private void initData() {
        getAlarm1();
        getAlarm2();
        getAlarm3();
        // Schedules the BLE send of all three slots. It reads the static fields when it runs, not
        // their values at posting time.
        mHandler.postDelayed(sent, 200);
    }

    /**
     * Loads slot 1. A stored "0" means never set: the toggle is disabled and the static values are
     * left untouched. A value that does not split into exactly three parts is overwritten through
     * setAlarmClock1 with zeros. Otherwise "1-7-5" gives switch 1, label "07:05" and a checked
     * toggle. A non-numeric part makes Integer.parseInt throw NumberFormatException.
     */
    private void getAlarm1() {
        String alarm1 = SharedPreferencesUtils.getAlarmClock1(getApplicationContext());
        if (alarm1.equals("0")) {
            tvAlarmSwitch1.setText("00:00");
            tbAlarmSwitch1.setEnabled(false);
        } else {
            String[] parts = alarm1.split("-");
            if (parts.length != 3) {
                tvAlarmSwitch1.setText("00:00");
                tbAlarmSwitch1.setEnabled(false);
                SharedPreferencesUtils.setAlarmClock1(getApplicationContext(), 0, 0, 0);
                return;
            }

            alarm1Switch = Integer.parseInt(parts[0]);
            hour1 = Integer.parseInt(parts[1]);
            String hourClock;
            // Pads by prefixing the raw text, so "7" becomes "07".
            if (hour1 < 10) {
                hourClock = "0" + parts[1];
            } else {
                hourClock = parts[1];
            }
            min1 = Integer.parseInt(parts[2]);
            String minClock;
            if (min1 < 10) {
                minClock = "0" + parts[2];
            } else {
                minClock = parts[2];
            }
            week1Str = SharedPreferencesUtils.getAlarmClock1Week(getApplicationContext());
            // An empty week string splits to one empty part, which the check below skips. Each
            // listed day name is followed by three spaces.
            String[] week = week1Str.split("-");
            String week1 = "";
            for (int i = 0; i < week.length; i++) {
                if (week[i] != null && !"".equals(week[i])) {
                    week1 = week1 + getWeekDay(Integer.parseInt(week[i])) + "   ";
                }
            }
            // If this changes the toggle's state, alarmSwitch1Listener runs: it writes the slot
            // back and posts another send.
            if (alarm1Switch == 1) {
                tbAlarmSwitch1.setChecked(true);
            } else {
                tbAlarmSwitch1.setChecked(false);
            }
            tvAlarmSwitch1.setText(hourClock + ":" + minClock + "\n" + week1);
            tbAlarmSwitch1.setEnabled(true);
        }
    }

    /**
     * Same steps as getAlarm1, using slot 2's preference keys and static fields.
     */
    private void getAlarm2() {
        String alarm2 = SharedPreferencesUtils.getAlarmClock2(getApplicationContext());
        if (alarm2.equals("0")) {
            tvAlarmSwitch2.setText("00:00");
            tbAlarmSwitch2.setEnabled(false);
        } else {
            String[] parts = alarm2.split("-");
            if (parts.length != 3) {
                tvAlarmSwitch2.setText("00:00");
                tbAlarmSwitch2.setEnabled(false);
                SharedPreferencesUtils.setAlarmClock2(getApplicationContext(), 0, 0, 0);
                return;
            }
            alarm2Switch = Integer.parseInt(parts[0]);
            hour2 = Integer.parseInt(parts[1]);
            String hourClock;
            if (hour2 < 10) {
                hourClock = "0" + parts[1];
            } else {
                hourClock = parts[1];
            }
            min2 = Integer.parseInt(parts[2]);
            String minClock;
            if (min2 < 10) {
                minClock = "0" + parts[2];
            } else {
                minClock = parts[2];
            }
            week2Str = SharedPreferencesUtils.getAlarmClock2Week(getApplicationContext());
            String[] week = week2Str.split("-");
            String week2 = "";
            for (int i = 0; i < week.length; i++) {
                if (week[i] != null && !"".equals(week[i])) {
                    week2 = week2 + getWeekDay(Integer.parseInt(week[i])) + "   ";
                }
            }
            if (alarm2Switch == 1) {
                tbAlarmSwitch2.setChecked(true);
            } else {
                tbAlarmSwitch2.setChecked(false);
            }
            tvAlarmSwitch2.setText(hourClock + ":" + minClock + "\n" + week2);
            tbAlarmSwitch2.setEnabled(true);
        }
    }

    /**
     * Same steps as getAlarm1, using slot 3's preference keys and static fields.
     */
    private void getAlarm3() {
        String alarm3 = SharedPreferencesUtils.getAlarmClock3(getApplicationContext());
        if (alarm3.equals("0")) {
            tvAlarmSwitch3.setText("00:00");
            tbAlarmSwitch3.setEnabled(false);
        } else {
            String[] parts = alarm3.split("-");
            if (parts.length != 3) {
                tvAlarmSwitch3.setText("00:00");
                tbAlarmSwitch3.setEnabled(false);
                SharedPreferencesUtils.setAlarmClock3(getApplicationContext(), 0, 0, 0);
                return;
            }
            alarm3Switch = Integer.parseInt(parts[0]);
            hour3 = Integer.parseInt(parts[1]);
            String hourClock;
            if (hour3 < 10) {
                hourClock = "0" + parts[1];
            } else {
                hourClock = parts[1];
            }
            min3 = Integer.parseInt(parts[2]);
            String minClock;
            if (min3 < 10) {
                minClock = "0" + parts[2];
            } else {
                minClock = parts[2];
            }
            week3Str = SharedPreferencesUtils.getAlarmClock3Week(getApplicationContext());
            String[] week = week3Str.split("-");
            String week3 = "";
            for (int i = 0; i < week.length; i++) {
                if (week[i] != null && !"".equals(week[i])) {
                    week3 = week3 + getWeekDay(Integer.parseInt(week[i])) + "   ";
                }
            }
            if (alarm3Switch == 1) {
                tbAlarmSwitch3.setChecked(true);
            } else {
                tbAlarmSwitch3.setChecked(false);
            }
            tvAlarmSwitch3.setText(hourClock + ":" + minClock + "\n" + week3);
            tbAlarmSwitch3.setEnabled(true);
        }
    }

    /**
     * Day numbers 1 to 6 map to Monday through Saturday. Zero and any other value fall through to
     * Sunday, the same convention getWeekOrder uses for 0.
     */
    private String getWeekDay(int index) {
        switch (index) {
            case 1:
                return getString(R.string.monday);
            case 2:
                return getString(R.string.tuesday);
            case 3:
                return getString(R.string.wednesday);
            case 4:
                return getString(R.string.thursday);
            case 5:
                return getString(R.string.friday);
            case 6:
                return getString(R.string.saturday);
            default:
                return getString(R.string.sunday);
        }
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(backListener);
        layoutAlarmSwitch1.setOnClickListener(layoutSwitch1);
        layoutAlarmSwitch2.setOnClickListener(layoutSwitch2);
        layoutAlarmSwitch3.setOnClickListener(layoutSwitch3);

        tbAlarmSwitch1.setOnCheckedChangeListener(alarmSwitch1Listener);
        tbAlarmSwitch2.setOnCheckedChangeListener(alarmSwitch2Listener);
        tbAlarmSwitch3.setOnCheckedChangeListener(alarmSwitch3Listener);
    }

    private View.OnClickListener backListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            finish();
        }
    };

    /**
     * Opens the details screen for slot 1 with its slot number, stored day string and cached hour
     * and minute as extras. The row is refreshed by onResume when this screen comes back to the
     * front.
     */
    private View.OnClickListener layoutSwitch1 = new OnViewClickListener() {
        @Override
        public void onSingleClick() {
            Intent intent = new Intent(AlarmClockActivity.this, AlarmClockDetailsActivity.class);
            intent.putExtra("WHICH", 1);
            intent.putExtra("WEEK", week1Str);
            intent.putExtra("HOUR", hour1);
            intent.putExtra("MIN", min1);
            startActivityForResult(intent, 1001);
        }
    };

    /**
     * Same as slot 1, for slot 2 and its cached values.
     */
    private View.OnClickListener layoutSwitch2 = new OnViewClickListener() {
        @Override
        public void onSingleClick() {
            Intent intent = new Intent(AlarmClockActivity.this, AlarmClockDetailsActivity.class);
            intent.putExtra("WHICH", 2);
            intent.putExtra("WEEK", week2Str);
            intent.putExtra("HOUR", hour2);
            intent.putExtra("MIN", min2);
            startActivityForResult(intent, 1001);
        }
    };

    /**
     * Opens the same details screen with slot 3's number, day string, hour and minute.
     */
    private View.OnClickListener layoutSwitch3 = new OnViewClickListener() {
        @Override
        public void onSingleClick() {
            Intent intent = new Intent(AlarmClockActivity.this, AlarmClockDetailsActivity.class);
            intent.putExtra("WHICH", 3);
            intent.putExtra("WEEK", week3Str);
            intent.putExtra("HOUR", hour3);
            intent.putExtra("MIN", min3);
            startActivity(intent);
        }
    };

    /**
     * Stores the new state as 1 or 0 and rewrites slot 1's time and day string from the cached
     * hour, minute and days. It then schedules a send of all three slots.
     */
    private CompoundButton.OnCheckedChangeListener alarmSwitch1Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                alarm1Switch = 1;
            } else {
                alarm1Switch = 0;
            }
            SharedPreferencesUtils.setAlarmClock1(getApplicationContext(), alarm1Switch, hour1, min1);
            SharedPreferencesUtils.setAlarmClock1Week(getApplicationContext(), week1Str);
            mHandler.postDelayed(sent, 200);
        }
    };

    /**
     * Same as alarmSwitch1Listener, for slot 2.
     */
    private CompoundButton.OnCheckedChangeListener alarmSwitch2Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                alarm2Switch = 1;
            } else {
                alarm2Switch = 0;
            }
            SharedPreferencesUtils.setAlarmClock2(getApplicationContext(), alarm2Switch, hour2, min2);
            SharedPreferencesUtils.setAlarmClock2Week(getApplicationContext(), week2Str);
            mHandler.postDelayed(sent, 200);
        }
    };

    /**
     * Same as alarmSwitch1Listener, for slot 3.
     */
    private CompoundButton.OnCheckedChangeListener alarmSwitch3Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                alarm3Switch = 1;
            } else {
                alarm3Switch = 0;
            }
            SharedPreferencesUtils.setAlarmClock3(getApplicationContext(), alarm3Switch, hour3, min3);
            SharedPreferencesUtils.setAlarmClock3Week(getApplicationContext(), week3Str);
            mHandler.postDelayed(sent, 200);
        }
    };

    /**
     * Passes switch, hour, minute and day mask for each slot, in slot order 1 to 3. The values
     * come from the static fields at the moment this runs.
     */
    private void sentAlarmClock() {
        BleObtainData.getInstance().alarmUpdate(alarm1Switch,
                hour1,
                min1,
                getWeekOrder(week1Str),
                alarm2Switch,
                hour2,
                min2,
                getWeekOrder(week2Str),
                alarm3Switch,
                hour3,
                min3,
                getWeekOrder(week3Str));
    }

    /**
     * 把 区间 的闹钟时间 转换 给 手表 认识 的 bit；
     */
    private byte getWeekOrder(String week_str) {
        // A null or empty day string gives mask 0, meaning no repeat days.
        if (week_str == null || week_str.length() < 1) {
            return 0;
        }
        // Sets one bit per listed day: Monday is bit 0 through Saturday at bit 5, and 0 (Sunday)
        // is bit 6. For example, "1-3-0" gives 1 | 4 | 64 = 69. Numbers outside 0 to 6 add
        // nothing, a repeated day sets the same bit again, and a non-numeric part throws
        // NumberFormatException.
        String[] weekDays = week_str.split("-");
        byte mWeek = 0;
        for (int i = 0; i < weekDays.length; i++) {
            if (Integer.parseInt(weekDays[i]) == 0) {
                //周天
                mWeek |= 1 << 6;
            } else if (Integer.parseInt(weekDays[i]) == 1) {
                //周一
                mWeek |= 1 << 0;
            } else if (Integer.parseInt(weekDays[i]) == 2) {
                //周二
                mWeek |= 1 << 1;
            } else if (Integer.parseInt(weekDays[i]) == 3) {
                //周三
                mWeek |= 1 << 2;
            } else if (Integer.parseInt(weekDays[i]) == 4) {
                //周四
                mWeek |= 1 << 3;
            } else if (Integer.parseInt(weekDays[i]) == 5) {
                //周五
                mWeek |= 1 << 4;
            } else if (Integer.parseInt(weekDays[i]) == 6) {
                //周六
                mWeek |= 1 << 5;
            }
        }

        return mWeek;
    }
}
