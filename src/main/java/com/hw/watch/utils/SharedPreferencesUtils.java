/*
 * Wraps one private SharedPreferences file holding login state, profile values, device binding and
 * watch settings. Every getter reads through the private typed helpers with a default for missing
 * keys. Most setters go through setParam, which picks the put method from the value's runtime type
 * and saves with apply. Composite settings are packed into strings: alarms as dash-joined numbers,
 * notification switches as a JSON integer array. Each key must be read with the type it was
 * written with, because SharedPreferences throws ClassCastException on a mismatch.
 */
package com.hw.watch.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地设置与用户信息（SharedPreferences）
 */
public class SharedPreferencesUtils {
    /**
     * All keys below share this one file, so key names must be unique across the class.
     */
    private static final String FILE_NAME = "hw_watch";

    /**
     * MODE_PRIVATE limits the file to this app; the instance is fetched again on every call.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    private static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    /**
     * 按值的类型保存
     */
    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        // The order of checks decides the stored type. setParam with 5 stores an int, 5L a long
        // and 5.0f a float. A Double or any other object is stored as its string form, and null is
        // stored as the string "null".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates memory at once and writes to disk in the background, so a getter called
        // right after already sees the value.
        editor.apply();
    }

    //首次进入（隐私协议）
    public static boolean getIsFirstEnter(Context context) {
        // Defaults to true, so a fresh install counts as a first entry.
        return getBoolean(context, "is_first_enter", true);
    }

    public static void setIsFirstEnter(Context context, boolean first) {
        setParam(context, "is_first_enter", first);
    }

    //登录状态 1已登录 0未登录
    public static int getIfLogin(Context context) {
        // Reads 0 when never set, which means logged out.
        return getInt(context, "if_login", 0);
    }

    public static void setIfLogin(Context context, int login) {
        setParam(context, "if_login", login);
    }

    public static void setUserToken(Context context, String token, int userId) {
        // Token and id are written in one edit, so they are saved together.
        sp(context).edit().putString("user_token", token).putInt("user_id", userId).apply();
    }

    public static String getUserToken(Context context) {
        // Returns an empty string when no token is stored.
        return getString(context, "user_token", "");
    }

    public static int getUserID(Context context) {
        return getInt(context, "user_id", 0);
    }

    //用户资料
    public static String getNickName(Context context) {
        return getString(context, "nick_name", "");
    }

    public static String getGender(Context context) {
        return getString(context, "gender", "0");
    }

    public static int getAge(Context context) {
        // The defaults 18, 170 and 60 apply until values are stored under age, height and weight.
        return getInt(context, "age", 18);
    }

    public static int getHeight(Context context) {
        return getInt(context, "height", 170);
    }

    public static int getWeight(Context context) {
        return getInt(context, "weight", 60);
    }

    public static float getLatitude(Context context) {
        // Both coordinates default to 0f, so 0,0 cannot be told apart from unset.
        return sp(context).getFloat("latitude", 0f);
    }

    public static float getLongitude(Context context) {
        return sp(context).getFloat("longitude", 0f);
    }

    public static boolean getWxSportBindStatus(Context context) {
        return getBoolean(context, "wx_sport_bind", false);
    }

    public static void setWxSportBindStatus(Context context, boolean bind) {
        setParam(context, "wx_sport_bind", bind);
    }

    //绑定的设备
    public static String getDeviceName(Context context) {
        return getString(context, "device_name", "");
    }

    public static void setDeviceName(Context context, String name) {
        // Null is stored as an empty string, so getDeviceName returns "" both when nothing is
        // bound and after a null name.
        setParam(context, "device_name", name == null ? "" : name);
    }

    public static String getDeviceAddress(Context context) {
        return getString(context, "device_address", "");
    }

    public static void setDeviceAddress(Context context, String address) {
        // Same null-to-empty rule as the name, so "" is how a missing address reads back.
        setParam(context, "device_address", address == null ? "" : address);
    }

    //目标步数
    public static int getTargetStep(Context context) {
        // Returns 8000 steps until a target is stored.
        return getInt(context, "target_step", 8000);
    }

    public static void setTargetStep(Context context, int step) {
        setParam(context, "target_step", step);
    }

    //时间制：1 二十四小时，0 十二小时
    public static int getTimeSystem(Context context) {
        // Defaults to 0, the 12-hour setting.
        return getInt(context, "time_system", 0);
    }

    public static void setTimeSystem(Context context, int timeSystem) {
        setParam(context, "time_system", timeSystem);
    }

    //抬腕亮屏
    public static int getBrightScreen(Context context) {
        // Reads 0 until a value is stored.
        return getInt(context, "bright_screen", 0);
    }

    public static void setBrightScreen(Context context, int brightScreen) {
        setParam(context, "bright_screen", brightScreen);
    }

    //久坐提醒
    public static int getSedentaryStatus(Context context) {
        return getInt(context, "sedentary_status", 0);
    }

    /**
     * Despite its name, this writes the same key that getSedentaryStatus reads.
     */
    public static void setSedentaryTimeStatus(Context context, int status) {
        setParam(context, "sedentary_status", status);
    }

    public static int getSedentaryTime(Context context) {
        // Defaults to a 60-minute interval.
        return getInt(context, "sedentary_time", 60);
    }

    public static void setSedentaryTime(Context context, int minutes) {
        setParam(context, "sedentary_time", minutes);
    }

    //勿扰模式："开关-模式-开始-结束"（毫秒）
    public static String getNotDisturbMode(Context context) {
        // An empty string until set, so callers must handle that case before splitting on "-".
        return getString(context, "not_disturb_mode", "");
    }

    public static void setNotDisturbMode(Context context, String mode) {
        setParam(context, "not_disturb_mode", mode);
    }

    public static String getHeartSwitch(Context context) {
        // Kept as a string, defaulting to "0".
        return getString(context, "heart_switch", "0");
    }

    //消息提醒开关：来电、短信、微信、QQ、千牛、Facebook、Twitter、WhatsApp、LinkedIn（未设置时全关）
    public static List<Integer> getNotificationInfo(Context context) {
        // A null default separates a missing key from any stored JSON.
        String json = getString(context, "notification_info", null);
        // When unset, returns a mutable list of nine zeros, one per switch. Otherwise fastjson
        // parses the stored array, whose length is whatever was saved.
        return json == null ? new ArrayList<>(Collections.nCopies(9, 0)) : JSON.parseArray(json, Integer.class);
    }

    public static void setNotificationInfo(Context context, List<Integer> list) {
        // Saved as a JSON array text such as [1,0,0,1,0,0,0,0,0].
        setParam(context, "notification_info", JSON.toJSONString(list));
    }

    //闹钟："开关-时-分"，"0" 为未设置；星期："1-3-0"
    public static String getAlarmClock1(Context context) {
        // "0" means no alarm is saved; a saved alarm reads back as three dash-separated numbers.
        return getString(context, "alarm_clock1", "0");
    }

    public static void setAlarmClock1(Context context, int onOff, int hour, int min) {
        // e.g. onOff 1, hour 7, min 30 is saved as "1-7-30". Numbers are not zero-padded, so 7:05
        // becomes "1-7-5".
        setParam(context, "alarm_clock1", onOff + "-" + hour + "-" + min);
    }

    public static String getAlarmClock1Week(Context context) {
        // Returns an empty string when no weekdays are stored.
        return getString(context, "alarm_clock1_week", "");
    }

    public static void setAlarmClock1Week(Context context, String week) {
        setParam(context, "alarm_clock1_week", week);
    }

    /**
     * Alarms 2 and 3 use the same formats and defaults under their own keys.
     */
    public static String getAlarmClock2(Context context) {
        return getString(context, "alarm_clock2", "0");
    }

    public static void setAlarmClock2(Context context, int onOff, int hour, int min) {
        setParam(context, "alarm_clock2", onOff + "-" + hour + "-" + min);
    }

    public static String getAlarmClock2Week(Context context) {
        return getString(context, "alarm_clock2_week", "");
    }

    public static void setAlarmClock2Week(Context context, String week) {
        setParam(context, "alarm_clock2_week", week);
    }

    public static String getAlarmClock3(Context context) {
        return getString(context, "alarm_clock3", "0");
    }

    public static void setAlarmClock3(Context context, int onOff, int hour, int min) {
        setParam(context, "alarm_clock3", onOff + "-" + hour + "-" + min);
    }

    public static String getAlarmClock3Week(Context context) {
        return getString(context, "alarm_clock3_week", "");
    }

    public static void setAlarmClock3Week(Context context, String week) {
        setParam(context, "alarm_clock3_week", week);
    }

    //女性健康：是否首次设置
    public static boolean getFemaleIsfrist(Context context) {
        // Stays true until set otherwise, marking that first setup has not been recorded.
        return getBoolean(context, "female_is_first", true);
    }

    public static void setFemaleIsfrist(Context context, boolean first) {
        setParam(context, "female_is_first", first);
    }

    //状态：1 经期 2 备孕 3 怀孕 4 宝妈
    public static int getFemaleState(Context context) {
        // Reads 0 when no state is stored, a value outside the 1 to 4 range.
        return getInt(context, "female_state", 0);
    }

    public static void setFemaleState(Context context, int state) {
        setParam(context, "female_state", state);
    }

    //经期长度（天）
    public static int getMenstruationLength(Context context) {
        // Whole days, reading 0 until set.
        return getInt(context, "female_menstruation_length", 0);
    }

    /**
     * The setter and getter names differ, but both use the key female_menstruation_length.
     */
    public static void setFemaleMenstruationLength(Context context, int days) {
        setParam(context, "female_menstruation_length", days);
    }

    //经期间隔（天）
    public static int getFemaleMenstruationIntervalLength(Context context) {
        // Whole days, reading 0 until set.
        return getInt(context, "female_menstruation_interval", 0);
    }

    public static void setFemaleMenstruationIntervalLength(Context context, int days) {
        setParam(context, "female_menstruation_interval", days);
    }

    //最近一次经期开始日期
    public static String getFemaleMenstruationTimer(Context context) {
        // The date is stored in whatever string format the caller passes, and reads empty until
        // set.
        return getString(context, "female_menstruation_timer", "");
    }

    public static void setFemaleMenstruationTimer(Context context, String date) {
        setParam(context, "female_menstruation_timer", date);
    }

    //预产期
    public static String getFemalePregnancyTime(Context context) {
        // Stored as the caller's string, and reads empty until set.
        return getString(context, "female_pregnancy_time", "");
    }

    public static void setFemalePregnancyTime(Context context, String date) {
        setParam(context, "female_pregnancy_time", date);
    }

    //怀孕时的末次月经
    public static String getFemaleLastMenstruationTime(Context context) {
        // Stored as the caller's string, and reads empty until set.
        return getString(context, "female_last_menstruation_time", "");
    }

    public static void setFemaleLastMenstruationTime(Context context, String date) {
        setParam(context, "female_last_menstruation_time", date);
    }

    //孕期周期长度
    public static int getFemalePergnancyLength(Context context) {
        // Whole days, reading 0 until set.
        return getInt(context, "female_pregnancy_length", 0);
    }

    public static void setFemalePergnancyLength(Context context, int days) {
        setParam(context, "female_pregnancy_length", days);
    }

    //宝宝性别 1/2、出生日期
    public static int getFemaleBabyGender(Context context) {
        // Reads 0 when unset, which is neither of the 1/2 values.
        return getInt(context, "female_baby_gender", 0);
    }

    public static void setFemaleBabyGender(Context context, int gender) {
        setParam(context, "female_baby_gender", gender);
    }

    public static String getFemaleBabyBirth(Context context) {
        // Stored as the caller's string, and reads empty until set.
        return getString(context, "female_baby_birth", "");
    }

    public static void setFemaleBabyBirth(Context context, String date) {
        setParam(context, "female_baby_birth", date);
    }
}
