/*
 * Shows nine on/off switches, one per notification source (calls, SMS and several chat and social
 * apps), and keeps their states as a list of nine 0/1 integers in shared preferences. onCreate
 * binds the views, then initView loads the stored list into mSwitchList and the toggles, and only
 * after that does initListener attach the change listener. Each later toggle change updates its
 * slot in mSwitchList and saves the whole list. Turning the call switch on first requests phone
 * permissions, and slot 0 is settled in the asynchronous result. A separate row opens the system
 * notification-access settings screen.
 */
package com.hw.watch.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessageNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Number of switches and the required length of mSwitchList; position i means the same source
     * in refreshNotificationSwitch, onCheckedChanged and the stored list.
     */
    private static final int NotificationSum = 9;
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.ll_open_notification_permissions)
    RelativeLayout llOpenNotificationPermissions;
    @BindView(R.id.tb_message_phone)
    ToggleButton tbMessagePhone;
    @BindView(R.id.tb_message_sms)
    ToggleButton tbMessageSms;
    @BindView(R.id.tb_message_wechat)
    ToggleButton tbMessageWechat;
    @BindView(R.id.tb_message_qq)
    ToggleButton tbMessageQq;
    @BindView(R.id.tb_message_qn)
    ToggleButton tbMessageQn;
    @BindView(R.id.tb_message_facebook)
    ToggleButton tbMessageFacebook;
    @BindView(R.id.tb_message_twitter)
    ToggleButton tbMessageTwitter;
    @BindView(R.id.tb_message_linkedIn)
    ToggleButton tbMessageLinkedIn;
    @BindView(R.id.tb_message_whatsApp)
    ToggleButton tbMessageWhatsApp;
    /**
     * One entry per switch, 1 for on and 0 for off, in the index order of the case comments below.
     * initView fills it to exactly nine entries, and every later set(index, ...) call depends on
     * that size.
     */
    private List<Integer> mSwitchList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        // The @BindView fields are null until this runs, and initView and initListener dereference
        // them, so binding must come first.
        ButterKnife.bind(this);
        initView();
        // Listeners are attached only after the initial states are set, so the setChecked calls in
        // initView do not reach onCheckedChanged, which would save the list and could start a
        // permission request.
        initListener();
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.common_background));
        tvCommonTitle.setText(getResources().getString(R.string.string_information_reminder));
        ivCommonTitleBack.setOnClickListener(view -> finish());
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));

        // Example: a stored list [1,0,1,0,0,0,0,0,0] turns on the call and WeChat toggles and
        // leaves the other seven off.
        List<Integer> notificationInfo = SharedPreferencesUtils.getNotificationInfo(this);
        // A null list or one shorter than nine entries is ignored and every switch starts off;
        // from a longer list only the first nine entries are read.
        if (notificationInfo != null && notificationInfo.size() >= NotificationSum) {
            for (int i = 0; i < NotificationSum; i++) {
                int notify = notificationInfo.get(i);
                refreshNotificationSwitch(i, notify);
                // The value is kept even when refreshNotificationSwitch rejected it (for example
                // 2), so mSwitchList mirrors the stored data rather than the toggle state.
                mSwitchList.add(notify);
            }
        }else {
            for (int i = 0; i < NotificationSum; i++) {
                // These zeros are not saved here; the first toggle change writes them along with
                // that change.
                mSwitchList.add(0);
                refreshNotificationSwitch(i, 0);
            }
        }
    }

    private void refreshNotificationSwitch(int position, int switchValue) {

        // Out-of-range positions and any value other than 0 or 1 are ignored, leaving the toggle
        // in its layout default state.
        if (position < 0 || position >= NotificationSum || switchValue < 0 || switchValue > 1)
            return;

        // Positions 7 and 8 are WhatsApp and LinkedIn, which is not the order the fields are
        // declared in, so keep this mapping in step with onCheckedChanged.
        switch (position) {
            //0：来电
            case 0:
                if (switchValue == 1) {
                    tbMessagePhone.setChecked(true);
                } else {
                    tbMessagePhone.setChecked(false);
                }
                break;
            //1：短信
            case 1:
                if (switchValue == 1) {
                    tbMessageSms.setChecked(true);
                } else {
                    tbMessageSms.setChecked(false);
                }
                break;
            //2：微信
            case 2:
                if (switchValue == 1) {
                    tbMessageWechat.setChecked(true);
                } else {
                    tbMessageWechat.setChecked(false);
                }
                break;
            //3：QQ
            case 3:
                if (switchValue == 1) {
                    tbMessageQq.setChecked(true);
                } else {
                    tbMessageQq.setChecked(false);
                }
                break;
            //4：QN
            case 4:
                if (switchValue == 1) {
                    tbMessageQn.setChecked(true);
                } else {
                    tbMessageQn.setChecked(false);
                }
                break;
            //5：Facebook
            case 5:
                if (switchValue == 1) {
                    tbMessageFacebook.setChecked(true);
                } else {
                    tbMessageFacebook.setChecked(false);
                }
                break;
            //6：Twitter
            case 6:
                if (switchValue == 1) {
                    tbMessageTwitter.setChecked(true);
                } else {
                    tbMessageTwitter.setChecked(false);
                }
                break;
            //7：WhatsApp
            case 7:
                if (switchValue == 1) {
                    tbMessageWhatsApp.setChecked(true);
                } else {
                    tbMessageWhatsApp.setChecked(false);
                }
                break;
            //8：LinkedIn
            case 8:
                if (switchValue == 1) {
                    tbMessageLinkedIn.setChecked(true);
                } else {
                    tbMessageLinkedIn.setChecked(false);
                }
                break;
        }
    }

    private void initListener() {
        tbMessagePhone.setOnCheckedChangeListener(this);
        tbMessageSms.setOnCheckedChangeListener(this);
        tbMessageWechat.setOnCheckedChangeListener(this);
        tbMessageQq.setOnCheckedChangeListener(this);
        tbMessageQn.setOnCheckedChangeListener(this);
        tbMessageFacebook.setOnCheckedChangeListener(this);
        tbMessageTwitter.setOnCheckedChangeListener(this);
        tbMessageLinkedIn.setOnCheckedChangeListener(this);
        tbMessageWhatsApp.setOnCheckedChangeListener(this);
        llOpenNotificationPermissions.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Maps the toggle's view id to its slot, the same order refreshNotificationSwitch uses.
        // Every branch except turning the call switch on sets the slot directly.
        switch (compoundButton.getId()) {
            //0：来电
            case R.id.tb_message_phone:

                if (isChecked) {
                    // Slot 0 is not changed here, so the save below stores its previous value;
                    // checkPermissionPhone sets and saves it once the permission result arrives.
                    checkPermissionPhone();

                } else {
                    mSwitchList.set(0, 0);
                }
                break;
            //1：短信
            case R.id.tb_message_sms:
                if (isChecked) {
                    mSwitchList.set(1, 1);
                } else {
                    mSwitchList.set(1, 0);
                }
                break;
            //2：微信
            case R.id.tb_message_wechat:
                if (isChecked) {
                    mSwitchList.set(2, 1);
                } else {
                    mSwitchList.set(2, 0);
                }
                break;
            //3：QQ
            case R.id.tb_message_qq:
                if (isChecked) {
                    mSwitchList.set(3, 1);
                } else {
                    mSwitchList.set(3, 0);
                }
                break;
            //4：QN
            case R.id.tb_message_qn:
                if (isChecked) {
                    mSwitchList.set(4, 1);
                } else {
                    mSwitchList.set(4, 0);
                }
                break;
            //5：Facebook
            case R.id.tb_message_facebook:
                if (isChecked) {
                    mSwitchList.set(5, 1);
                } else {
                    mSwitchList.set(5, 0);
                }
                break;
            //6：Twitter
            case R.id.tb_message_twitter:
                if (isChecked) {
                    mSwitchList.set(6, 1);
                } else {
                    mSwitchList.set(6, 0);
                }
                break;
            //7: WhatsApp
            case R.id.tb_message_whatsApp:
                if (isChecked) {
                    mSwitchList.set(7, 1);
                } else {
                    mSwitchList.set(7, 0);
                }
                break;
            //8：LinkedIn
            case R.id.tb_message_linkedIn:
                if (isChecked) {
                    mSwitchList.set(8, 1);
                } else {
                    mSwitchList.set(8, 0);
                }
                break;
            default:
                break;
        }

        // The full list is saved after every change, including ids that fall through to the
        // default branch.
        SharedPreferencesUtils.setNotificationInfo(this, mSwitchList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //跳转到通知消息管理界面
            case R.id.ll_open_notification_permissions:
                // Opens the system screen where the user grants this app access to notifications;
                // no result is read back when the user returns.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                startActivity(intent);
                break;
        }
    }


    /**
     * Requests the call-related permissions and settles slot 0 from the result, saving the list on
     * both outcomes.
     */
    public void checkPermissionPhone() {

        // From API 23 these permissions are requested at run time; below that they are granted at
        // install, so the switch is simply recorded as on.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.CALL_PHONE,Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG
            };

            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        // All requested permissions are granted
                        mSwitchList.set(0, 1);
                    } else {
                        // At least one permission is denied
                        mSwitchList.set(0, 0);
                        // The listener is attached, so this re-enters onCheckedChanged, which sets
                        // slot 0 to 0 and saves before this callback's own save below.
                        tbMessagePhone.setChecked(false);
                        // The toast is shown only on denial.
                        ToastUtils.show(MessageNotificationActivity.this, getResources().getString(R.string.notify_permission));
                    }

                    SharedPreferencesUtils.setNotificationInfo(MessageNotificationActivity.this, mSwitchList);
                }
            });
        } else {
            mSwitchList.set(0, 1);
            SharedPreferencesUtils.setNotificationInfo(MessageNotificationActivity.this, mSwitchList);
        }
    }

    /**
     * Same pattern as checkPermissionPhone for slot 1 with the SMS read and receive permissions.
     * On denial it switches tbMessageSms off but shows no toast.
     */
    public void checkPermissionSms() {


        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS
            };

            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    Log.d("cdy", granted + "====granted ");
                    if (granted) {
                        mSwitchList.set(1, 1);
                    } else {
                        mSwitchList.set(1, 0);
                        // Unchecking re-enters onCheckedChanged, which sets slot 1 to 0 and saves
                        // as well.
                        tbMessageSms.setChecked(false);
                    }

                    SharedPreferencesUtils.setNotificationInfo(MessageNotificationActivity.this, mSwitchList);

                }
            });
        } else {
            mSwitchList.set(1, 1);
            SharedPreferencesUtils.setNotificationInfo(MessageNotificationActivity.this, mSwitchList);
        }


    }
}
