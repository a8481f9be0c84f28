/*
 * Runs a watch settings screen whose rows either open other settings activities or send commands
 * through the BleObtainData singleton, and some choices are also saved through
 * SharedPreferencesUtils. onCreate binds the views, sets the title and the switch's starting state
 * from the stored bright-screen value, then attaches the listeners. The back key and the back icon
 * both send findDevice(0), the same value the find-device dialog sends when it closes. The
 * clear-data flow uses three timed Handler posts to show a toast, hide the loading dialog and
 * return to MainActivity.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.dialog.PromptDialog;
import com.hw.watch.dialog.TypeSelectorDialog;
import com.hw.watch.infCallback.DeviceResetCallback;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class OtherSettingActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)//返回
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)//标题
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)//标题工具
    Toolbar toolbarCommonTitle;
    @BindView(R.id.rl_other_setting_find_device)//找手表
    RelativeLayout rlOtherSettingFindDevice;
    @BindView(R.id.rl_other_dont_disturb_mode)//勿扰模式
    RelativeLayout rlOtherDontDisturbMode;
    @BindView(R.id.rl_other_setting_time_system)//时间制式
    RelativeLayout rlOtherSettingTimeSystem;
    @BindView(R.id.rl_other_setting_sedentary_reminder)//久坐提醒
    RelativeLayout rlOtherSettingSedentaryReminder;
    @BindView(R.id.rl_other_setting_clear_data)//清除数据
    RelativeLayout rlOtherSettingClearData;
    @BindView(R.id.tb_switch)//抬手亮屏开关
    ToggleButton tbSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_setting);
        // Binding has to come before initController and initListener, because both use the bound
        // fields.
        ButterKnife.bind(this);
        initController();
        // Listeners are attached after initController, so the starting setChecked call does not
        // run handSwitchListener and send the stored value back to the watch.
        initListener();
    }

    @Override
    public void onBackPressed() {
        // Sends findDevice(0) and then lets the normal back handling finish the activity at once,
        // unlike the back icon, which waits one second.
        BleObtainData.getInstance().findDevice(0);
        super.onBackPressed();
    }

    private void initController() {
        tvCommonTitle.setText(getString(R.string.other_settings));
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));
        // Only a stored value of exactly 1 checks the switch; 0 or any other value leaves it
        // unchecked.
        if (SharedPreferencesUtils.getBrightScreen(this) == 1) {
            tbSwitch.setChecked(true);
        } else {
            tbSwitch.setChecked(false);
        }
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(backListener);
        rlOtherDontDisturbMode.setOnClickListener(noDisturbModeListener);
        rlOtherSettingFindDevice.setOnClickListener(findDeviceListener);
        rlOtherSettingTimeSystem.setOnClickListener(timeSystemListener);
        rlOtherSettingSedentaryReminder.setOnClickListener(sedentaryReminderListener);
        rlOtherSettingClearData.setOnClickListener(clearDataListener);
        tbSwitch.setOnCheckedChangeListener(handSwitchListener);
    }

    /**
     * 返回
     */
    private OnViewClickListener backListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            BleObtainData.getInstance().findDevice(0);
            // finish runs 1000 ms after findDevice(0) is sent, so the screen stays open for that
            // second.
            new Handler().postDelayed(() -> {
                finish();
            }, 1000);
        }
    };

    /**
     * 勿扰模式
     */
    private OnViewClickListener noDisturbModeListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            startActivity(new Intent(OtherSettingActivity.this, NotDisturbModeActivity.class));
        }
    };

    /**
     * 查找手表
     */
    private OnViewClickListener findDeviceListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            // findDevice(1) is sent when the dialog opens; both dialog buttons send findDevice(0)
            // and dismiss, so the two buttons act the same.
            BleObtainData.getInstance().findDevice(1);
            final CommonDialog dialog = new CommonDialog(OtherSettingActivity.this);
            dialog.setMessage(getString(R.string.find_device)).setSingle(true)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            BleObtainData.getInstance().findDevice(0);
                            dialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            BleObtainData.getInstance().findDevice(0);
                            dialog.dismiss();
                        }
                    }).show();
        }
    };

    /**
     * 时间制式
     */
    private OnViewClickListener timeSystemListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            List<String> list = new ArrayList<>();
            list.add(getResources().getString(R.string.hour_system_24));
            list.add(getResources().getString(R.string.hour_system_12));
            // The order of the list sets the type indices used below: 0 is the 24-hour entry and 1
            // is the 12-hour entry.
            final TypeSelectorDialog dialog = new TypeSelectorDialog(OtherSettingActivity.this, getString(R.string.string_time_system), list, -1);
            dialog.show();
            dialog.setDialogTypeSelectorListener(type -> {
                // The stored value and the sent value are opposite: choosing the 24-hour entry
                // (type 0) stores 1 and sends 0 to the watch, while the 12-hour entry (type 1)
                // stores 0 and sends 1. Any other type changes nothing but still dismisses the
                // dialog.
                switch (type) {
                    case 0:
                        SharedPreferencesUtils.setTimeSystem(OtherSettingActivity.this, 1);
                        BleObtainData.getInstance().synchronousTimeLanguage(0, null);
                        break;
                    case 1:
                        SharedPreferencesUtils.setTimeSystem(OtherSettingActivity.this, 0);
                        BleObtainData.getInstance().synchronousTimeLanguage(1, null);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            });
        }
    };

    /**
     * 久坐提醒
     */
    private OnViewClickListener sedentaryReminderListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            startActivity(new Intent(OtherSettingActivity.this, SedentarySettingActivity.class));
        }
    };

    /**
     * 清除数据
     */
    private OnViewClickListener clearDataListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            final PromptDialog promptDialog = new PromptDialog(OtherSettingActivity.this,
                    getResources().getString(R.string.delete_bracelet_data),
                    getResources().getString(R.string.delete_data_message));
            // Touching outside does not cancel the prompt, so an accidental tap cannot end the
            // confirm step.
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
            promptDialog.setPromptDialogListener(new PromptDialog.PromptDialogDialogListener() {
                @Override
                public void clickCancel() {
                    promptDialog.dismiss();
                }

                @Override
                public void clickConfirm() {
                    promptDialog.dismiss();
                    // The reset callback body is empty, so everything after this runs on fixed
                    // timers, whether or not the watch answers.
                    BleObtainData.getInstance().resetDevice(new DeviceResetCallback() {
                        @Override
                        public void resetCallback() {

                        }
                    });
                    // Timeline after confirm: the loading dialog shows at once, the success toast
                    // appears at 1000 ms, the loading dialog hides at 2000 ms, and at 3000 ms
                    // MainActivity starts with ActivitySource set to OtherSettingActivity and this
                    // screen finishes.
                    showLoadingDialog();
                    new Handler().postDelayed(() -> ToastUtils.show(getApplicationContext(), getString(R.string.string_clear_data) + getString(R.string.successful)), 1000);
                    new Handler().postDelayed(() -> hideLoadingDialog(), 2000);
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(OtherSettingActivity.this, MainActivity.class);
                        intent.putExtra("ActivitySource", "OtherSettingActivity");
                        startActivity(intent);
                        finish();
                    }, 3000);
                }
            });
        }
    };

    /**
     * 抬手亮屏按钮
     */
    private CompoundButton.OnCheckedChangeListener handSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Each change first saves the new state (1 on, 0 off) in preferences and then sends
            // the same value to the watch, so the next onCreate shows the last chosen state.
            if (isChecked) {
                SharedPreferencesUtils.setBrightScreen(getApplicationContext(), 1);
                BleObtainData.getInstance().setBrightScreen(OtherSettingActivity.this, 1);
            } else {
                SharedPreferencesUtils.setBrightScreen(getApplicationContext(), 0);
                BleObtainData.getInstance().setBrightScreen(OtherSettingActivity.this, 0);
            }
        }
    };
}
