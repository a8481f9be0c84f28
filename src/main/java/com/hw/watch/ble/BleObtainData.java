/*
 * Puts the watch's Bluetooth command library behind one app-wide instance, so screens can sync
 * time and language, read battery, activity, sleep and physiological data, and push reminders,
 * alarms, weather, do-not-disturb and personal settings. Most methods pass their arguments
 * straight to the shared BTCommandManager or BTBleManager, which deliver results through the
 * callbacks given. The reminder command always carries the whole settings block, so each reminder
 * setter fills the values it does not change from SharedPreferences. Unit and do-not-disturb reads
 * are answered locally: the unit from a field set by setUnit, and do-not-disturb from a string
 * saved by setNotDisturbMode.
 */
package com.hw.watch.ble;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.example.btblelib.BTBleManager;
import com.example.btblelib.BTCommandManager;
import com.example.btblelib.S3Language;
import com.example.btblelib.bean.BTOpenOrClose;
import com.example.btblelib.callback.BTDecimalCallback;
import com.example.btblelib.callback.BTDeviceVersionCallback;
import com.example.btblelib.callback.BTResourceCallback;
import com.hw.watch.MyApplication;
import com.hw.watch.infCallback.AlarmDataCallback;
import com.hw.watch.infCallback.DeviceResetCallback;
import com.hw.watch.infCallback.ElectricityCallback;
import com.hw.watch.infCallback.HomeStyleCallback;
import com.hw.watch.infCallback.MotionCallback;
import com.hw.watch.infCallback.NotDisturbModeCallback;
import com.hw.watch.infCallback.PhysiologicalNoticeCallback;
import com.hw.watch.infCallback.SleepCallback;
import com.hw.watch.infCallback.StepCallback;
import com.hw.watch.infCallback.SynchronousTimeCallback;
import com.hw.watch.infCallback.WeatherCallback;
import com.hw.watch.receiver.PhoneStatusCallback;
import com.hw.watch.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BleObtainData {

    /**
     * Number of notification switches the reminder command carries; stored notification info with
     * fewer values than this is replaced by nine zeros.
     */
    private static final int NotificationSum = 9;
    /**
     * Working list shared by setSedentaryTime and setBrightScreen; each clears it first, so it
     * holds exactly nine entries when its values are read.
     */
    private List<Integer> mSwitchList = new ArrayList<>();
    private final BTCommandManager mBTCommandManager;
    private static BleObtainData instance;
    /**
     * Distance unit kept only in memory: it is 0 until setUnit is called and is gone when the
     * process ends.
     */
    private int mUnit;

    /**
     * Creates the single instance on first use; synchronized so two threads calling at the same
     * moment cannot both construct one.
     */
    public static synchronized BleObtainData getInstance() {
        if (instance == null) {
            instance = new BleObtainData();
        }
        return instance;
    }

    BleObtainData() {
        // The command manager is fetched once here and reused by every method of this instance.
        mBTCommandManager = BTCommandManager.getInstance();
    }

    /**
     * 同步时间和语言
     *
     * @param timeFormat                   时间格式
     * @param synchronousTimeCallback 同步回调
     */
    public void synchronousTimeLanguage(int timeFormat, SynchronousTimeCallback synchronousTimeCallback) {
        String language = Locale.getDefault().getLanguage();
        // An empty language skips the sync entirely, though the callback below still fires.
        // Otherwise the checks run in order and the first tag found in the language code wins.
        if (!TextUtils.isEmpty(language)) {
            /*set watch language*/
            if (language.contains("zh")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_CH);
            } else if (language.contains("fr")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_FR);
            } else if (language.contains("de")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_DE);
            } else if (language.contains("it")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_IT);
            } else if (language.contains("ja")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_JA);
            } else if (language.contains("es")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_ES);
            } else if (language.contains("ko")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_KO);
            } else if (language.contains("in")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_IN);
            } else if (language.contains("ru")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_RU);
            } else if (language.contains("ar")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_AR);
            } else if (language.contains("uk")) {
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_UK);
            } else {
                // Any language not matched above, for example "pt", is sent as English.
                mBTCommandManager.syncTime(System.currentTimeMillis(), timeFormat, 0, S3Language.LANGUAGE_EN);
            }
        }
        if (synchronousTimeCallback != null) {
            // The callback runs on a 300 ms timer, not on a reply from the watch. new Handler()
            // binds to the calling thread's Looper, so this method must be called on a thread that
            // has one, such as the main thread.
            new Handler().postDelayed(() -> {
                synchronousTimeCallback.SynchronousTime();
            }, 300);
        }

    }

    /**
     * 查询电池电量
     *
     * @param mElectricityCallback 回调
     */
    public void getElectricity(ElectricityCallback mElectricityCallback) {
        mBTCommandManager.getBattery(mElectricityCallback);
    }

    /*
     * 获取距离单位（手表无此指令：返回setUnit存下的值）
     */
    public void getUnit(BTDecimalCallback btDecimalCallback) {
        // Answers at once on the caller's thread with the unit held in memory, without any
        // Bluetooth traffic.
        btDecimalCallback.btDecimalCallback(mUnit);
    }

    /**
     * Lets a caller implement only onUnitBack: the default btDecimalCallback forwards the value to
     * it, so an instance can be passed straight to getUnit.
     */
    public interface OnUnitCallBack extends BTDecimalCallback {
        void onUnitBack(int unit);
        default void btDecimalCallback(int accuracyDecimal) { onUnitBack(accuracyDecimal); }
    }

    /**
     * 获取计步\卡路里\距离
     *
     * @param day            几天前，0为今天
     * @param mMotionCallback 回调
     */
    public void getMotionData(int day, MotionCallback mMotionCallback) {
        mBTCommandManager.getMotionData(day, mMotionCallback);
    }

    /**
     * 获取睡眠数据
     *
     * @param day            未使用，固定传0
     * @param mSleepCallback 回调
     */
    public void getSleepData(int day, SleepCallback mSleepCallback) {
        mBTCommandManager.getSleepData(0, mSleepCallback);
    }

    /*
     * 资源升级: drops the link; the callback reconnects, and a reconnect with the resource flag set starts the transfer
     */
    public void resourceUpgrade(BTResourceCallback btResourceCallback) {
        // The callback is invoked right after the disconnect call, on the calling thread.
        BTBleManager.getInstance().disconnect();
        btResourceCallback.s3ResourceCallback();
    }

    /**
     * 实时计步
     *
     * @param mStepCallback 回调
     */
    public void getStepData(StepCallback mStepCallback) {
        // Sends the step-report request with argument 1, then fires the callback 100 ms later on
        // the calling thread's Looper. The callback itself carries no step values.
        mBTCommandManager.sendStepReport(1);
        if (mStepCallback != null) {
            new Handler().postDelayed(() -> {
                mStepCallback.stepCallback();
            }, 100);
        }
    }

    /**
     * 获取心率，血压，血氧数据
     *
     * @param getType  获取类型
     * @param ContinueType 连续测量开关
     */
    public void startHeartPressureOxygenTest(int getType, int ContinueType) {
        // Builds the measurement command with realTimeMeasurement and sends the result through
        // BTBleManager. This method takes no callback.
        BTBleManager.getInstance().sendData2Device(mBTCommandManager.realTimeMeasurement(getType, ContinueType));
    }

    /**
     * 拍照开关设置
     *
     * @param type            拍照模式
     * @param mPhoneStatusCallback 回调
     */
    public void setPhotoMode(int type, PhoneStatusCallback mPhoneStatusCallback) {
        mBTCommandManager.setPhotoMode(type, mPhoneStatusCallback);
    }

    /**
     * 发送消息
     *
     * @param message     内容
     * @param messageType 类型
     */
    public void sendNotification(String message, int messageType) {
        BTBleManager.getInstance().sendMessage(message, messageType);
    }

    /**
     * 设置久坐提醒
     *
     * @param sedentaryTime 久坐时间
     * @param sedentarySwitch 久坐开关
     */
    public void setSedentaryTime(Context context, int sedentarySwitch, int sedentaryTime) {
        // The nine stored switches are reused, so only the sedentary values change. If nothing is
        // stored or fewer than nine values exist, all nine are sent as 0; entries past the ninth
        // are ignored.
        mSwitchList.clear();
        List<Integer> list = SharedPreferencesUtils.getNotificationInfo(context);
        if (list == null || list.size() < NotificationSum) {
            for (int i = 0; i < NotificationSum; i++) {
                mSwitchList.add(0);
            }
        } else {
            for (int i = 0; i < NotificationSum; i++) {
                mSwitchList.add(list.get(i));
            }
        }
        // Throws NumberFormatException before anything is sent if the stored heart switch is not a
        // decimal integer.
        int heartSwitch = Integer.parseInt(SharedPreferencesUtils.getHeartSwitch(context));//心率开关
        int brightScreenTime = SharedPreferencesUtils.getBrightScreen(context);
        // The full reminder block goes out in one command, so every field the caller did not pass
        // comes from storage. 22 and 7 are passed as fixed values.
        mBTCommandManager.reminderSettings(22, 7, sedentaryTime, sedentarySwitch, mSwitchList.get(0),
                mSwitchList.get(1), mSwitchList.get(2), mSwitchList.get(3),
                mSwitchList.get(4), mSwitchList.get(5), mSwitchList.get(6),
                mSwitchList.get(7), mSwitchList.get(8), heartSwitch, brightScreenTime);
    }


    /**
     * 设置通知开关，共九个开关，其余设置从本地存储读取
     */
    public void setSwitchStatus(Context context, int switch1, int switch2, int switch3,
                                int switch4, int switch5, int switch6,
                                int switch7, int switch8, int switch9) {
        // Sedentary values, heart switch and screen time are read from storage, so this command
        // changes only the nine switches. The new switches are not saved here.
        int sedentaryTime = SharedPreferencesUtils.getSedentaryTime(context);
        int sedentarySwitch = SharedPreferencesUtils.getSedentaryStatus(context);
        int heartSwitch = Integer.parseInt(SharedPreferencesUtils.getHeartSwitch(context));//心率开关
        int brightScreenTime = SharedPreferencesUtils.getBrightScreen(context);
        mBTCommandManager.reminderSettings(22, 7, sedentaryTime, sedentarySwitch,
                switch1, switch2, switch3,
                switch4, switch5, switch6,
                switch7, switch8, switch9,
                heartSwitch, brightScreenTime);
    }


    /**
     * 设置亮屏时间
     *
     * @param context
     * @param brightScreenTime 时间
     */
    public void setBrightScreen(Context context, int brightScreenTime) {
        // Rebuilds the nine switches the same way as setSedentaryTime; brightScreenTime is the
        // only value taken from the caller.
        mSwitchList.clear();
        List<Integer> list = SharedPreferencesUtils.getNotificationInfo(context);
        if (list == null || list.size() < NotificationSum) {
            for (int i = 0; i < NotificationSum; i++) {
                mSwitchList.add(0);
            }
        } else {
            for (int i = 0; i < NotificationSum; i++) {
                mSwitchList.add(list.get(i));
            }
        }
        int sedentaryTime = SharedPreferencesUtils.getSedentaryTime(context);
        int sedentarySwitch = SharedPreferencesUtils.getSedentaryStatus(context);
        int heartSwitch = Integer.parseInt(SharedPreferencesUtils.getHeartSwitch(context));//心率开关
        mBTCommandManager.reminderSettings(22, 7, sedentaryTime, sedentarySwitch, mSwitchList.get(0),
                mSwitchList.get(1), mSwitchList.get(2), mSwitchList.get(3),
                mSwitchList.get(4), mSwitchList.get(5), mSwitchList.get(6),
                mSwitchList.get(7), mSwitchList.get(8), heartSwitch, brightScreenTime);
    }

    /**
     * 表盘设置
     *
     * @param resourceId     资源
     * @param selectCallback 回调
     */
    public void getOrSetHomeStyle(int resourceId, int type, HomeStyleCallback selectCallback) {
        mBTCommandManager.getHomeStyle(resourceId, type, selectCallback);
    }

    /**
     * 寻找手环
     *
     * @param operation 提醒参数
     */
    public void findDevice(int operation) {
        mBTCommandManager.findWristband(operation);
    }

    /**
     * 获取闹钟
     */
    public void getAlarmData(AlarmDataCallback alarmDataCallback) {
        mBTCommandManager.getAlarmData(alarmDataCallback);
    }

    /**
     * 更新或添加闹钟
     */
    public void alarmUpdate(int switch1, int hour1, int minute1, int week1, int switch2, int hour2,
                            int minute2, int week2, int switch3, int hour3, int minute3, int week3
    ) {
        mBTCommandManager.alarmReminder(switch1, hour1, minute1, week1, switch2, hour2, minute2, week2, switch3,
                hour3, minute3, week3);
    }

    /**
     * 请求设备信息
     */
    public void getDeviceVersion(BTDeviceVersionCallback mBTDeviceVersionCall) {
        mBTCommandManager.getVersion(mBTDeviceVersionCall);
    }

    /**
     * 恢复出厂设置
     */
    public void resetDevice(DeviceResetCallback restoreFactorySettingCallback) {
        mBTCommandManager.resetDevice(restoreFactorySettingCallback);
    }

    /*
     * 获取提醒类型（手表无此指令：返回setNotDisturbMode存下的值）
     */
    public void getNotDisturbMode(NotDisturbModeCallback notDisturbModeCallback) {
        // Stored format is onOff-Type-startTime-endTime, as written by setNotDisturbMode; for
        // example "1-0-0-3600000" gives onOff 1, type 0, start 0 and end 3600000.
        String[] mode = SharedPreferencesUtils.getNotDisturbMode(MyApplication.instance).split("-");
        // With any other part count the callback is never called. A negative time adds an extra
        // '-', so it also fails this check, and a part that is not numeric throws
        // NumberFormatException.
        if (mode.length == 4) {
            notDisturbModeCallback.S3NotDisturbCallback(Integer.parseInt(mode[0]), Integer.parseInt(mode[1]), Long.parseLong(mode[2]), Long.parseLong(mode[3]));
        }
    }

    /*
     * 设置提醒类型：存下并发给手表
     */
    public void setNotDisturbMode(BTOpenOrClose btOpenOrClose, int Type, long startTime, long endTime) {
        // Any value other than OPEN, including null, is sent and stored as 0.
        int onOff = btOpenOrClose == BTOpenOrClose.OPEN ? 1 : 0;
        // Saved before sending so that getNotDisturbMode can return the full millisecond values
        // later.
        SharedPreferencesUtils.setNotDisturbMode(MyApplication.instance, onOff + "-" + Type + "-" + startTime + "-" + endTime);
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.setTimeInMillis(startTime);
        end.setTimeInMillis(endTime);
        // Only hour and minute in the default time zone reach the watch; date and seconds are
        // dropped. For example, a time that reads 07:30:45 locally is sent as 7 and 30.
        mBTCommandManager.setNotDisturbMode(onOff, Type, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE),
                end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
    }

    /**
     * 设置个人信息
     *
     * @param height 身高
     * @param weight 体重
     * @param age       年龄
     * @param sex       性别
     * @param stepLength 步长
     * @param goalstep 运动目标
     */
    public void setPersonalInformation(int height, int weight, int age, int sex, int stepLength, int goalstep) {
        mBTCommandManager.setPersonInfo(height, weight, age, sex, stepLength, goalstep);
    }

    /**
     * 断开连接
     */
    public void disConnect(){
        BTBleManager.getInstance().disconnect();
    }

    /**
     * 天气同步
     *
     * @param weatherStatus         天气状态
     * @param temperature           温度
     * @param weatherMaxTemperature 最高温度
     * @param weatherMinTemperature 最低温度
     * @param weatherCallback       回调
     */
    public void syncWeather(final int weatherStatus, final int temperature,
                            final int weatherMaxTemperature, final int weatherMinTemperature,
                            WeatherCallback weatherCallback) {
        mBTCommandManager.setWeather(weatherStatus, temperature,
                weatherMaxTemperature, weatherMinTemperature,
                weatherCallback);
    }
    /**
     * 获取生理数据
     *
     * @param physiologicalNums      功能项
     * @param Days      日期
     * @param callback        回调
     */
    public void getPhysiologicalNoticeData(final int physiologicalNums, final int Days, PhysiologicalNoticeCallback callback) {
        mBTCommandManager.getPhysiologicalNoticeData(physiologicalNums, Days,callback);
    }

    /**
     * 经期设置
     */
    public void setMenstruationDay(final int day) {
        mBTCommandManager.setMenstruationDay(day);
    }

    /**
     * 怀孕期设置
     */
    public void setGestationDay(final int daysOver255,final int days) {
        mBTCommandManager.setGestationDay(daysOver255,days);
    }

    /**
     *  安全期设置
     */
    public void SetSafetyperiod(final int rate) {
        mBTCommandManager.setSafetyperiod(rate);
    }

    /**
     *  怀孕设置
     */
    public void setEasypregnancy(final int rate) {
        mBTCommandManager.setEasypregnancy(rate);
    }

    /**
     * 排卵设置
     */
    public void setOvulation(final int rate) {
        mBTCommandManager.setOvulation(rate);
    }

    /*
     * 设置距离单位（只存在App内）
     */
    public void setUnit(int unit) {
        // Not sent to the watch and not persisted; the value lasts only as long as this instance.
        mUnit = unit;
    }
}
