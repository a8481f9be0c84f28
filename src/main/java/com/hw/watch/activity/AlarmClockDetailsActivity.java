/*
 * Edits one of three alarm slots: the launching intent's WHICH, WEEK, HOUR and MIN extras pick the
 * slot and preset seven day toggles and three wheels (morning/afternoon, hour 1..12, minute
 * 0..59). The wheel listeners write their positions into the shared fields morningOrAfternoon,
 * hour and min, and the save handler reads those fields later. On save, at least one day must be
 * selected. The chosen days are joined into a dash-separated string. One second later, the day
 * string and the 24-hour time are written to the slot's preferences. At two seconds, the loading
 * dialog is hidden and the screen closes.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.adapter.MyWheelAdapter;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.wheel.WheelView;

import java.util.ArrayList;

public class AlarmClockDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.iv_common_title_back)
    ImageView ivBack;
    @BindView(R.id.tv_alarm_details_0)
    TextView tvAlarmDetails0;
    @BindView(R.id.tv_alarm_details_1)
    TextView tvAlarmDetails1;
    @BindView(R.id.tv_alarm_details_2)
    TextView tvAlarmDetails2;
    @BindView(R.id.tv_alarm_details_3)
    TextView tvAlarmDetails3;
    @BindView(R.id.tv_alarm_details_4)
    TextView tvAlarmDetails4;
    @BindView(R.id.tv_alarm_details_5)
    TextView tvAlarmDetails5;
    @BindView(R.id.tv_alarm_details_6)
    TextView tvAlarmDetails6;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.view_wheel_date)
    WheelView viewWheelDate;
    @BindView(R.id.view_wheel_hour)
    WheelView viewWheelHour;
    @BindView(R.id.view_wheel_min)
    WheelView viewWheelMin;

    /**
     * Slot number read from the intent; only 1, 2 and 3 cause a write on save, and any other value
     * still shows the dialog and closes the screen.
     */
    private int which = 1;
    /**
     * 0 for morning, 1 for afternoon, matching the item order built by createDateArrays.
     */
    private int morningOrAfternoon = 0;
    /**
     * Holds a 12-hour value 1..12 once initController has converted the intent's 24-hour HOUR.
     */
    private int hour = 1;
    private int min = 0;
    /**
     * Starts empty and is filled during save with the selected day indices, such as "1-3-5".
     */
    private String weekday = "";

    /**
     * Position 0 is the morning item and 1 the afternoon item, so the position itself is the
     * half-day flag.
     */
    private WheelView.OnWheelItemSelectedListener dateSelectListener = new WheelView.OnWheelItemSelectedListener() {
        @Override
        public void onItemSelected(int position, Object item) {
            Log.e("XXX", "选择位置：" + position + "           内容：" + item.toString());

            morningOrAfternoon = position;
        }
    };

    /**
     * The hour wheel lists "1" to "12", so position 0 is hour 1 and position 11 is hour 12, hence
     * the +1.
     */
    private WheelView.OnWheelItemSelectedListener hourSelectListener = new WheelView.OnWheelItemSelectedListener() {
        @Override
        public void onItemSelected(int position, Object item) {
            Log.e("XXX", "选择位置：" + position + "           内容：" + item.toString());

            hour = position+1;
        }
    };

    /**
     * The minute wheel lists "0" to "59", so the position equals the minute.
     */
    private WheelView.OnWheelItemSelectedListener minSelectListener = new WheelView.OnWheelItemSelectedListener() {
        @Override
        public void onItemSelected(int position, Object item) {
            Log.e("XXX", "选择位置：" + position + "           内容：" + item.toString());

            min = position;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_clock_details);
        ButterKnife.bind(this);

        // initController fills the fields and positions the wheels from the intent before
        // initListener attaches the click and wheel handlers.
        initController(getIntent());
        initListener();
    }

    private void initController(Intent intent) {
        tvCommonTitle.setText(R.string.alarm_detail);

        // Defaults to slot 1 when the extra is absent.
        which = intent.getIntExtra("WHICH", 1);
        // WEEK holds day indices joined by "-", in the same format that save builds. Each index
        // 0..6 selects its matching toggle, other numbers are ignored, and a non-numeric part
        // makes Integer.parseInt throw NumberFormatException. A null or empty WEEK leaves every
        // toggle unselected.
        String week = intent.getStringExtra("WEEK");
        if (week != null && !"".equals(week)) {
            String[] weekArray = week.split("-");
            for (int i = 0; i < weekArray.length; i++) {
                if (Integer.parseInt(weekArray[i]) == 0) {
                    tvAlarmDetails0.setSelected(true);
                } else if (Integer.parseInt(weekArray[i]) == 1) {
                    tvAlarmDetails1.setSelected(true);
                } else if (Integer.parseInt(weekArray[i]) == 2) {
                    tvAlarmDetails2.setSelected(true);
                } else if (Integer.parseInt(weekArray[i]) == 3) {
                    tvAlarmDetails3.setSelected(true);
                } else if (Integer.parseInt(weekArray[i]) == 4) {
                    tvAlarmDetails4.setSelected(true);
                } else if (Integer.parseInt(weekArray[i]) == 5) {
                    tvAlarmDetails5.setSelected(true);
                } else if (Integer.parseInt(weekArray[i]) == 6) {
                    tvAlarmDetails6.setSelected(true);
                }
            }
        }

        // HOUR is kept 0..23 (afternoon is 12..23): split into the am/pm wheel and 1..12 (0 and 12
        // show as 12). MIN is 0..59, used directly as the wheel position below.
        hour = intent.getIntExtra("HOUR", 1);
        min = intent.getIntExtra("MIN", 0);
        // Any HOUR of 12 or above selects the afternoon item.
        morningOrAfternoon = hour >= 12 ? 1 : 0;
        // Converts to 1..12, for example 19 gives (19 + 11) % 12 + 1 = 7, and 13 gives 24 % 12 + 1
        // = 1.
        hour = (hour + 11) % 12 + 1;

        viewWheelDate.setWheelAdapter(new MyWheelAdapter(this));
        viewWheelDate.setWheelData(createDateArrays());
        viewWheelDate.setClickToPosition(true);
        // The wheel is positioned from the flag just computed from HOUR.
        viewWheelDate.setSelection(morningOrAfternoon);

        viewWheelHour.setWheelAdapter(new MyWheelAdapter(this));
        viewWheelHour.setWheelData(createHourArrays());
        viewWheelHour.setClickToPosition(true);
        // Subtracts one because the hour list starts at "1", so hour 7 selects position 6.
        viewWheelHour.setSelection(hour - 1);

        viewWheelMin.setWheelAdapter(new MyWheelAdapter(this));
        viewWheelMin.setWheelData(createMinArrays());
        viewWheelMin.setClickToPosition(true);
        viewWheelMin.setSelection(min);
    }

    /**
     * The list order fixes the meaning of the date wheel's positions read by dateSelectListener.
     */
    private ArrayList<String> createDateArrays() {
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(R.string.morning));
        data.add(getString(R.string.afternoon));

        return data;
    }

    private ArrayList<String> createHourArrays() {
        ArrayList<String> data = new ArrayList<>();

        for (int i = 1; i < 13; i++) {
            data.add(i + "");
        }

        return data;
    }

    private ArrayList<String> createMinArrays() {
        ArrayList<String> data = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            data.add(i + "");
        }

        return data;
    }

    private void initListener() {

        // Leaves without saving, so nothing is written for the slot.
        ivBack.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                finish();
            }
        });

        tvAlarmDetails0.setOnClickListener(this);
        tvAlarmDetails1.setOnClickListener(this);
        tvAlarmDetails2.setOnClickListener(this);
        tvAlarmDetails3.setOnClickListener(this);
        tvAlarmDetails4.setOnClickListener(this);
        tvAlarmDetails5.setOnClickListener(this);
        tvAlarmDetails6.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        viewWheelDate.setOnWheelItemSelectedListener(dateSelectListener);
        viewWheelHour.setOnWheelItemSelectedListener(hourSelectListener);
        viewWheelMin.setOnWheelItemSelectedListener(minSelectListener);
    }

    /**
     * Each day view toggles its own selected state, and that state is the only record of the
     * chosen days until save reads it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_alarm_details_0:
                tvAlarmDetails0.setSelected(!tvAlarmDetails0.isSelected());
                break;
            case R.id.tv_alarm_details_1:
                tvAlarmDetails1.setSelected(!tvAlarmDetails1.isSelected());
                break;
            case R.id.tv_alarm_details_2:
                tvAlarmDetails2.setSelected(!tvAlarmDetails2.isSelected());
                break;
            case R.id.tv_alarm_details_3:
                tvAlarmDetails3.setSelected(!tvAlarmDetails3.isSelected());
                break;
            case R.id.tv_alarm_details_4:
                tvAlarmDetails4.setSelected(!tvAlarmDetails4.isSelected());
                break;
            case R.id.tv_alarm_details_5:
                tvAlarmDetails5.setSelected(!tvAlarmDetails5.isSelected());
                break;
            case R.id.tv_alarm_details_6:
                tvAlarmDetails6.setSelected(!tvAlarmDetails6.isSelected());
                break;
            case R.id.btn_save:
                // With no day selected, a toast is shown and the method returns before the dialog
                // appears or anything is stored.
                if (!tvAlarmDetails0.isSelected() && !tvAlarmDetails1.isSelected()
                        && !tvAlarmDetails2.isSelected() && !tvAlarmDetails3.isSelected()
                        && !tvAlarmDetails4.isSelected() && !tvAlarmDetails5.isSelected()
                        && !tvAlarmDetails6.isSelected()) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.one_more_choose));
                    return;
                }

                showLoadingDialog();

                // Days are appended in ascending index order, with "-" before every day after the
                // first. For example, toggles 1, 3 and 5 give "1-3-5".
                if (tvAlarmDetails0.isSelected()) {
                    if ("".equals(weekday)) {
                        weekday = "0";
                    } else {
                        weekday = weekday + "-0";
                    }
                }

                if (tvAlarmDetails1.isSelected()) {
                    if ("".equals(weekday)) {
                        weekday = "1";
                    } else {
                        weekday = weekday + "-1";
                    }
                }

                if (tvAlarmDetails2.isSelected()) {
                    if ("".equals(weekday)) {
                        weekday = "2";
                    } else {
                        weekday = weekday + "-2";
                    }
                }

                if (tvAlarmDetails3.isSelected()) {
                    if ("".equals(weekday)) {
                        weekday = "3";
                    } else {
                        weekday = weekday + "-3";
                    }
                }

                if (tvAlarmDetails4.isSelected()) {
                    if ("".equals(weekday)) {
                        weekday = "4";
                    } else {
                        weekday = weekday + "-4";
                    }
                }

                if (tvAlarmDetails5.isSelected()) {
                    if ("".equals(weekday)) {
                        weekday = "5";
                    } else {
                        weekday = weekday + "-5";
                    }
                }

                if (tvAlarmDetails6.isSelected()) {
                    if ("".equals(weekday)) {
                        weekday = "6";
                    } else {
                        weekday = weekday + "-6";
                    }
                }

                if (weekday != null && !"".equals(weekday)) {
                    // The write runs one second after the tap on the UI thread's looper. It reads
                    // morningOrAfternoon, hour and min as they are when it runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (which == 1) {
                                // Stored hour is morningOrAfternoon * 12 + hour % 12. For example,
                                // afternoon with 7 gives 19, morning with 12 gives 0, afternoon with 12 gives 12.
                                SharedPreferencesUtils.setAlarmClock1(getApplicationContext(), 1, Math.abs(morningOrAfternoon * 12 + hour % 12), Math.abs(min));
                                SharedPreferencesUtils.setAlarmClock1Week(getApplicationContext(), weekday);
                            } else if (which == 2) {
                                SharedPreferencesUtils.setAlarmClock2(getApplicationContext(), 1, Math.abs(morningOrAfternoon * 12 + hour % 12), Math.abs(min));
                                SharedPreferencesUtils.setAlarmClock2Week(getApplicationContext(), weekday);
                            } else if (which == 3) {
                                SharedPreferencesUtils.setAlarmClock3(getApplicationContext(), 1, Math.abs(morningOrAfternoon * 12 + hour % 12), Math.abs(min));
                                SharedPreferencesUtils.setAlarmClock3Week(getApplicationContext(), weekday);
                            }
                        }
                    }, 1000);

                    // Runs one second after the write, then hides the dialog shown before saving
                    // and closes the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            finish();
                        }
                    }, 2000);
                }

                break;
        }
    }
}
