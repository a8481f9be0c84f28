/*
 * Lets the user view and change the watch's do-not-disturb setting: on or off, a start and end
 * time, and a mode from R.array.not_disturb_mode. On creation it asks BleObtainData for the
 * current setting, and the callback fills the toggle and three text views. The time pickers and
 * the mode dialog then overwrite those texts. Confirm reads the texts back, turns them into a mode
 * index and two timestamps, sends them with setNotDisturbMode and closes the screen. The text
 * views are the only state, so the values sent are whatever they display at that moment.
 */
package com.hw.watch.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.btblelib.bean.BTOpenOrClose;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.dialog.TypeSelectorDialog;
import com.hw.watch.infCallback.NotDisturbModeCallback;
import com.hw.watch.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class NotDisturbModeActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tb_not_disturb_setting)
    ToggleButton tbNotDisturbSetting;
    @BindView(R.id.tv_not_disturb_setting_start)
    TextView tvNotDisturbSettingStart;
    @BindView(R.id.ll_not_disturb_setting_start)
    LinearLayout llNotDisturbSettingStart;
    @BindView(R.id.tv_not_disturb_setting_end)
    TextView tvNotDisturbSettingEnd;
    @BindView(R.id.ll_not_disturb_setting_end)
    LinearLayout llNotDisturbSettingEnd;
    @BindView(R.id.tv_not_disturb_setting_mode)
    TextView tvNotDisturbSettingMode;
    @BindView(R.id.ll_not_disturb_setting_time)
    LinearLayout llNotDisturbSettingTime;
    @BindView(R.id.tv_not_disturb_setting_confirm)
    TextView tvNotDisturbSettingConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_disturb_mode);
        ButterKnife.bind(this);

        initView();
        // The reply arrives through this callback; until then the views keep whatever the layout
        // gives them.
        BleObtainData.getInstance().getNotDisturbMode(new NotDisturbModeCallback() {
            @Override
            public void notDistrubSettingCallback(int switchState, int modeStartPos, long startTime, long endTime) {
                // Any non-zero switchState counts as on.
                if (switchState == 0) {
                    tbNotDisturbSetting.setChecked(false);
                } else {
                    tbNotDisturbSetting.setChecked(true);
                }

                List<String> modeList = new ArrayList<>();
                String[] modeTypeArray = getResources().getStringArray(R.array.not_disturb_mode);
                for (String str : modeTypeArray) {
                    modeList.add(str);
                }


                tvNotDisturbSettingStart.setText(TimeFormatUtils.parseTimeToTime(startTime));
                tvNotDisturbSettingEnd.setText(TimeFormatUtils.parseTimeToTime(endTime));
                // modeStartPos indexes the mode array directly, so a value outside its range
                // throws.
                tvNotDisturbSettingMode.setText(modeList.get(modeStartPos));

            }
        });

        // The picker opens at 00:00 in 24-hour view, not at the time currently shown. The chosen
        // time is written as zero-padded HH:mm, so hour 7 and minute 5 become 07:05.
        llNotDisturbSettingStart.setOnClickListener(view -> {
            TimePickerDialog tpd =
                    new TimePickerDialog(NotDisturbModeActivity.this
                            , TimePickerDialog.THEME_HOLO_LIGHT
                            , (timePicker, hourOfDay, minuteOfHour) -> {
                        String hour;
                        String minute;
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay + ":";
                        } else {
                            hour = hourOfDay + ":";
                        }
                        if (minuteOfHour < 10) {
                            minute = "0" + minuteOfHour;
                        } else {
                            minute = "" + minuteOfHour;
                        }

                        tvNotDisturbSettingStart.setText(hour + minute);
                    }
                            , 0
                            , 0
                            , true);
            tpd.show();
        });

        // Works the same way as the start picker, but writes into the end-time text.
        llNotDisturbSettingEnd.setOnClickListener(view -> {
            TimePickerDialog tpd =
                    new TimePickerDialog(NotDisturbModeActivity.this
                            , TimePickerDialog.THEME_HOLO_LIGHT
                            , (timePicker, hourOfDay, minuteOfHour) -> {
                        String hour;
                        String minute;
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay + ":";
                        } else {
                            hour = hourOfDay + ":";
                        }
                        if (minuteOfHour < 10) {
                            minute = "0" + minuteOfHour;
                        } else {
                            minute = "" + minuteOfHour;
                        }

                        tvNotDisturbSettingEnd.setText(hour + minute);
                    }, 0
                            , 0
                            , true);
            tpd.show();
        });

        // The selector always opens with item 0 selected. Picking an item writes its label into
        // the mode text and closes the dialog.
        llNotDisturbSettingTime.setOnClickListener(view -> {
            List<String> modeList = new ArrayList<>();
            String[] modeTypeArray = getResources().getStringArray(R.array.not_disturb_mode);
            for (String str : modeTypeArray) {
                modeList.add(str);
            }
            TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(
                    NotDisturbModeActivity.this
                    , getString(R.string.Do_not_disturb_mode)
                    , modeList
                    , 0);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            typeSelectorDialog.setDialogTypeSelectorListener(position -> {
                tvNotDisturbSettingMode.setText(modeList.get(position));
                typeSelectorDialog.dismiss();
            });
        });

        tvNotDisturbSettingConfirm.setOnClickListener(view -> {
            String mode = tvNotDisturbSettingMode.getText().toString();
            String[] allMode = getResources().getStringArray(R.array.not_disturb_mode);

            int type = 0;
            for (int i = 0; i < allMode.length; i++) {
                // Maps the shown label back to its array index. The loop has no break, so with
                // duplicate labels the last match wins, and a label not in the array gives 0.
                if (mode.equals(allMode[i])) type = i;
            }

            // Start and end become today's date, joined with the displayed HH:mm and ":00", then
            // parsed by TimeFormatUtils.getAllTime. So the texts must be in HH:mm form, as written
            // by the pickers or the device callback.
            long start = TimeFormatUtils.getAllTime(TimeFormatUtils.timeToDay(System.currentTimeMillis()) + " " + tvNotDisturbSettingStart.getText().toString() + ":00");
            long end = TimeFormatUtils.getAllTime(TimeFormatUtils.timeToDay(System.currentTimeMillis()) + " " + tvNotDisturbSettingEnd.getText().toString() + ":00");
            // Both branches send the same mode and times and close the screen; only the open or
            // close flag follows the toggle.
            if (tbNotDisturbSetting.isChecked()) {
                BleObtainData.getInstance().setNotDisturbMode(BTOpenOrClose.OPEN, type, start, end);
                finish();
            } else {
                BleObtainData.getInstance().setNotDisturbMode(BTOpenOrClose.CLOSE, type, start, end);
                finish();
            }

        });

    }


    /**
     * Sets the title and turns the whole title bar into a back button that closes the screen.
     */
    private void initView() {
        tvCommonTitle.setText(getResources().getString(R.string.Do_not_disturb_mode));
        rlCommonTitle.setVisibility(View.VISIBLE);
        rlCommonTitle.setOnClickListener(view -> finish());
    }
}
