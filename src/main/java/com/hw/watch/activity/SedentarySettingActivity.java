/*
 * Lets the user switch the watch's sedentary reminder on or off and choose its interval, then
 * sends both to the watch and keeps them only once the watch confirms. initView fills the switch
 * and the interval label from SharedPreferencesUtils, and the interval dialog changes mInterval
 * and its label. The save button shows a loading dialog and calls BleObtainData.setSedentaryTime.
 * The watch's reply reaches the BTSwitchStatusCallback passed in initCallBack, which stores the
 * values on success and closes the screen a second later.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.btblelib.callback.BTSwitchStatusCallback;
import com.example.btblelib.callback.BTSwitchStatusCallbackUtils;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.dialog.TypeSelectorDialog;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SedentarySettingActivity extends BaseActivity {
    private final static String TAG = SedentarySettingActivity.class.getSimpleName();

    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.rl_common_title)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tb_switch)
    ToggleButton tbSwitch;
    @BindView(R.id.tv_sedentary_setting_start)
    TextView tvSedentarySettingStart;
    @BindView(R.id.ll_sedentary_setting_start)
    LinearLayout llSedentarySettingStart;
    @BindView(R.id.tv_sedentary_setting_end)
    TextView tvSedentarySettingEnd;
    @BindView(R.id.ll_sedentary_setting_end)
    LinearLayout llSedentarySettingEnd;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.layout_interval)
    RelativeLayout layoutInterval;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Minutes between reminders. The 60 is replaced in initView by the stored value and changed by
     * the interval dialog. It is read both when saving and when the reply is stored.
     */
    private int mInterval = 60; // 间隔时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sedentary_setting);
        // Views must be bound before the init methods run, because each of them touches bound
        // fields. The reply callback is also in place before the save button can send anything.
        ButterKnife.bind(this);
        initView();
        initCallBack();
        initListener();
    }

    private void initView() {
        tvCommonTitle.setText(getResources().getString(R.string.sedentary_reminder));
        rlCommonTitle.setVisibility(View.VISIBLE);

        //获取久坐状态，显示是否展示
        if (SharedPreferencesUtils.getSedentaryStatus(this) == 1) {
            tbSwitch.setChecked(true);
        } else {
            tbSwitch.setChecked(false);
        }

        mInterval = SharedPreferencesUtils.getSedentaryTime(this);//间隔时间
        tvInterval.setText(mInterval + getString(R.string.minute));
    }

    private void initCallBack() {
        BTSwitchStatusCallbackUtils.setSwitchStatusCallbackUtils(new BTSwitchStatusCallback() {
            @Override
            public void btSwitchCallback(List<Integer> sedentaryCallback) {

                // A reply can arrive after the screen has started closing, so it is dropped then
                // and the UI and preferences are left untouched.
                if (isFinishing()) {
                    return;
                }
                hideLoadingDialog();
                // 结果位于下标 2，需至少 3 个元素
                if (sedentaryCallback == null || sedentaryCallback.size() < 3) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.fail_setup2));
                    return;
                }
                Log.i(TAG, "久坐提醒回调：" + Arrays.toString(new List[]{sedentaryCallback}));
                // A value of 0 at index 2 is the success case. Only then are the interval and the
                // on/off state written to preferences, so a rejected save keeps the previously
                // stored values.
                if (sedentaryCallback.get(2) == 0) {
                    SharedPreferencesUtils.setSedentaryTime(SedentarySettingActivity.this, mInterval);
                    // The switch is read here, not remembered from the save click, so the stored
                    // status is the switch's state when the reply arrives.
                    if (tbSwitch.isChecked()) {
                        SharedPreferencesUtils.setSedentaryTimeStatus(getApplicationContext(), 1);
                    } else {
                        SharedPreferencesUtils.setSedentaryTimeStatus(getApplicationContext(), 0);
                    }
                    ToastUtils.show(getApplicationContext(), getString(R.string.successful_save));
                    // Closing waits 1000 ms so the success toast can be seen; replies landing in
                    // that wait are caught by the isFinishing check above.
                    new Handler().postDelayed(SedentarySettingActivity.this::finish, 1000);
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.fail_setup2));
                }
            }


        });
    }

    private void initListener() {
        rlCommonTitle.setOnClickListener(view -> {
            finish();
        });

        // 间隔时间
        layoutInterval.setOnClickListener(view -> {
            List<String> minutes = new ArrayList<>();
            String[] data = getResources().getStringArray(R.array.sedentary_reminder);
            for (String str : data) {
                minutes.add(str);
            }
            // The stored interval picks the dialog's starting row: mInterval / 10, raised to at
            // least 1, then minus 1. So 60 opens row 5 and anything below 20 opens row 0.
            int index = mInterval / 10;
            if (index < 1) {
                index = 1;
            }
            TypeSelectorDialog dialog = new TypeSelectorDialog(this,
                    getString(R.string.sedentary_reminder), minutes, index - 1);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setDialogTypeSelectorListener(position -> {
                // A position of -1 falls back to the first entry. Each entry must be a plain
                // integer string for Integer.parseInt. The choice stays local until Save succeeds.
                if (position == -1) {
                    tvInterval.setText(minutes.get(0)
                            + getResources().getString(R.string.minute));
                    mInterval = Integer.parseInt(minutes.get(0));
                    dialog.dismiss();
                } else {
                    tvInterval.setText(minutes.get(position)
                            + getResources().getString(R.string.minute));
                    mInterval = Integer.parseInt(minutes.get(position));
                    dialog.dismiss();
                }
            });
        });

        //点击保存
        btnSave.setOnClickListener(new OnViewClickListener() {
            @Override
            protected void onSingleClick() {
                // This loading dialog is hidden when the watch answers, whatever the answer.
                showLoadingDialog();
                Log.i(TAG, "久坐开关：" + tbSwitch.isChecked() + "   久坐时间：" +mInterval);
                if(tbSwitch.isChecked())
                    BleObtainData.getInstance().setSedentaryTime(SedentarySettingActivity.this,1 ,mInterval );
                else
                    BleObtainData.getInstance().setSedentaryTime(SedentarySettingActivity.this,0 ,mInterval );
            }
        });
    }
}
