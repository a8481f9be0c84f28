/*
 * Builds command frames for a BLE wearable and hands them to the BTBleManager singleton. Most
 * methods fill a byte array whose first byte is an opcode, such as 0x14 for battery, 0x13 for step
 * history or 0x21 for weather, followed by parameter bytes. Each then calls sendData2Device: with
 * a callback when the device's reply must be routed back, or without one for settings that need no
 * answer. Multi-byte numbers are written big-endian, and small values are cut to their low 8 bits.
 * realTimeMeasurement differs: it only builds and returns its frame, and leaves sending to the
 * caller.
 */
package com.example.btblelib;

import android.util.Log;

import com.example.btblelib.callback.BTAlarmDataListCallback;
import com.example.btblelib.callback.BTDPhysiologicalNoticeCallback;
import com.example.btblelib.callback.BTDeviceResetCallback;
import com.example.btblelib.callback.BTDeviceVersionCallback;
import com.example.btblelib.callback.BTEnterPhotoCallback;
import com.example.btblelib.callback.BTHomeStyleCallback;
import com.example.btblelib.callback.BTSleepDataCallback;
import com.example.btblelib.callback.BTWeatherCallback;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 功能：指令管理<br/>
 */
public class BTCommandManager {
    //心率
    public static final int HEART_RATE = 0;
    //血压
    public static final int BLOOD_PRESSURE = 1;
    //血氧
    public static final int BLOOD_OXYGEN = 2;
    //全部
    public static final int ALL = 3;
    //打开
    public static final int OPEN = 1;
    //关闭
    public static final int CLOSE = 0;
    /**
     * Created lazily by getInstance. The constructor is public, so other instances can also exist,
     * and each one caches the BTBleManager returned by its own getInstance call.
     */
    private static BTCommandManager instance;
    private final BTBleManager mBtBleManager;

    public BTCommandManager() {
        // Captured once at construction and used by most methods; getMotionData and getSleepData
        // fetch BTBleManager.getInstance() again instead.
        mBtBleManager = BTBleManager.getInstance();
    }

    /**
     * 单例
     */
    public synchronized static BTCommandManager getInstance() {
        // The method is synchronized, so two threads cannot both see null and build separate
        // instances.
        if (null == instance) {
            instance = new BTCommandManager();
        }
        return instance;
    }


    /**
     * 读取电量
     *
     */
    public void getBattery(BTDataCallback callback) {
        // One-byte request. BTDataParse handles the 0x94 reply and passes its byte 1 to the
        // callback when that callback is a BTElectricityCallback.
        byte[] data = {0x14};
        mBtBleManager.sendData2Device(data, callback);

    }

    /**
     * 历史计步查询
     *
     */
    public void getMotionData(int day, BTDataCallback callback) {
        // Four-byte frame: opcode 0x13, year minus 2000, month 1–12, and day of month.
        byte[] data = new byte[4];
        data[0] = 0x13;
        //day天前的日期（跨月、跨年）
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so day=2 on the 1st of a month gives a
        // day late in the previous month, and the year and month bytes follow that shifted date.
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        // A year of 2000+n is sent as the single byte n.
        data[1] = (byte) ((calendar.get(Calendar.YEAR) - 2000) & 0xff);//公元年（先截取后两位2000）
        // Calendar.MONTH is zero-based, so January (0) goes out as 1.
        data[2] = (byte) ((calendar.get(Calendar.MONTH) + 1) & 0xff);//月0-11 在使用的时候要加一
        // Only day 0, 1 or 2 fills byte 3. For any other day, byte 3 keeps its default 0 while the
        // year and month still describe the shifted date.
        switch (day) {
            case 0:
            case 1:
            case 2:
                data[3] = (byte) ((calendar.get(Calendar.DAY_OF_MONTH)) & 0xff);
                break;
        }
        // The reply comes as several 0x93 hourly records, which BTDataParse collects until an hour
        // byte of 255 arrives.
        BTBleManager.getInstance().sendData2Device(data, callback);
    }

    /**
     * 历史数据查询(睡眠)
     *
     */
    public void getSleepData(int day, BTSleepDataCallback callback
    ) {
        // Same layout and date rules as getMotionData, with opcode 0x15. Replies come as 0x95
        // records ending with a frame whose bytes 1 and 2 are both 255.
        byte[] data = new byte[4];
        data[0] = 0x15;
        //day天前的日期（跨月、跨年）
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -day);
        data[1] = (byte) ((calendar.get(Calendar.YEAR) - 2000) & 0xff);//公元年（先截取后两位2000）
        data[2] = (byte) ((calendar.get(Calendar.MONTH) + 1) & 0xff);//月0-11 在使用的时候要加一
        switch (day) {
            case 0:
            case 1:
            case 2:
                data[3] = (byte) ((calendar.get(Calendar.DAY_OF_MONTH)) & 0xff);
                break;
        }
        BTBleManager.getInstance().sendData2Device(data, callback);
    }


    /*******************通过蓝牙进OTA指令*********************/
    public void setBleOtaMode() {
        byte[] data = new byte[]{};
        mBtBleManager.sendData2Device(data);
    }


    /********************************************
     * 自定义部分
     ********************************************/

    /**
     * 同步时间
     */
    public void syncTime(long timeStamp, int timeFormat, int followSystem, S3Language s3Language) {
        // Twelve-byte frame: tag 1, four bytes of epoch seconds, four bytes of UTC offset in
        // seconds, the follow-system flag, the time format and a language code.
        byte[] data = new byte[12];
        // Converts milliseconds to seconds, narrowed to int so the value fits the four bytes that
        // follow.
        int timestamp = (int) (timeStamp / 1000);
        //时区
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // getOffset on the given instant includes any daylight saving in force then. For example,
        // UTC+8 returns 28800000 ms, which becomes 28800.
        int timezone = tz.getOffset(timeStamp) / 1000;
        data[0] = 1;
        // Big-endian: the highest byte goes first.
        data[1] = (byte) ((timestamp >> 24) & 0xFF);
        data[2] = (byte) ((timestamp >> 16) & 0xFF);
        data[3] = (byte) ((timestamp >> 8) & 0xFF);
        data[4] = (byte) (timestamp & 0xFF);
        //时区
        data[5] = (byte) ((timezone >> 24) & 0xFF);
        data[6] = (byte) ((timezone >> 16) & 0xFF);
        data[7] = (byte) ((timezone >> 8) & 0xFF);
        data[8] = (byte) (timezone & 0xFF);
        data[9] = (byte) followSystem;
        data[10] = (byte) timeFormat;
        // Maps the language to codes 1–11. Any other value, including null, falls through to 0.
        if (s3Language == S3Language.LANGUAGE_CH) {
            data[11] = 1;
        } else if (s3Language == S3Language.LANGUAGE_FR) {
            data[11] = 2;
        } else if (s3Language == S3Language.LANGUAGE_DE) {
            data[11] = 3;
        } else if (s3Language == S3Language.LANGUAGE_IT) {
            data[11] = 4;
        } else if (s3Language == S3Language.LANGUAGE_JA) {
            data[11] = 5;
        } else if (s3Language == S3Language.LANGUAGE_ES) {
            data[11] = 6;
        } else if (s3Language == S3Language.LANGUAGE_KO) {
            data[11] = 7;
        } else if (s3Language == S3Language.LANGUAGE_IN) {
            data[11] = 8;
        } else if (s3Language == S3Language.LANGUAGE_RU) {
            data[11] = 9;
        } else if (s3Language == S3Language.LANGUAGE_AR) {
            data[11] = 10;
        } else if (s3Language == S3Language.LANGUAGE_UK) {
            data[11] = 11;
        } else {
            data[11] = 0;
        }
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 设置个人信息
     *
     * @param heightUnits    高度单位
     * @param weightUnits    体重单位
     * @param weight         体重整数部分
     * @param decimal        体重小数部分
     */
    public void setPersonInfo(int heightUnits, int age, int height, int weightUnits, int weight, int decimal
    ) {
        byte[] data = new byte[]{};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 提醒设置（设置整点提醒，勿扰提醒，喝水提醒，锻炼提醒，久坐提醒，起床提醒
     *
     * @param hourReminder      整点提醒
     * @param turnDown          勿扰提醒
     * @param turnDownStart     勿扰提醒开始
     * @param turnDownEnd       勿扰提醒结束
     * @param sedentaryPeriod   久坐提醒
     * @param sedentaryStart    久坐提醒开始时间
     * @param sedentaryEnd      久坐提醒结束时间
     * @param restReminder      休息提醒
     * @param restHour          休息小时
     * @param restMin           休息分钟
     * @param drinkReminder     运动提醒
     * @param drinkHour         运动小时
     * @param drinkMin          运动分钟
     * @param getUpHour         起床小时
     * @param getUpMin          起床分钟
     */
    public void reminderSettings(int hourReminder, int turnDown, int turnDownStart, int turnDownEnd, int sedentaryPeriod, int sedentaryStart, int sedentaryEnd, int restReminder, int restHour, int restMin, int drinkReminder, int drinkHour, int drinkMin, int getUpHour, int getUpMin) {
        // Fixed header 0x02 0x02, then the fifteen parameters in signature order, 17 bytes in all.
        // Each is narrowed by a plain byte cast, so only the low 8 bits survive; for example, 300
        // is sent as 44.
        byte[] data = new byte[]{0x02, 0x02, (byte) hourReminder, (byte) turnDown, (byte) turnDownStart, (byte) turnDownEnd, (byte) sedentaryPeriod, (byte) sedentaryStart, (byte) sedentaryEnd, (byte) restReminder, (byte) restHour, (byte) restMin, (byte) drinkReminder, (byte) drinkHour, (byte) drinkMin, (byte) getUpHour, (byte) getUpMin};

        Log.i("", "" + Arrays.toString(data));
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 闹钟提醒（三个闹钟：开关、小时、分钟、星期）
     *
     * @param switch1   闹钟1开关
     * @param hour1     闹钟1小时
     * @param minute1   闹钟1分钟
     * @param week1     闹钟1星期
     * @param switch2   闹钟2开关
     * @param hour2     闹钟2小时
     * @param minute2   闹钟2分钟
     * @param week2     闹钟2星期
     * @param switch3   闹钟3开关
     * @param hour3     闹钟3小时
     * @param minute3   闹钟3分钟
     * @param week3     闹钟3星期
     */
    public void alarmReminder(int switch1, int hour1, int minute1, int week1, int switch2, int hour2, int minute2, int week2, int switch3, int hour3, int minute3, int week3) {
        // Header 0x02 0x03, then four bytes per alarm (switch, hour, minute, week) for three
        // alarms, 14 bytes in all. Masking with 0xff before the cast keeps the same low 8 bits a
        // plain cast would.
        byte[] data = new byte[]{0x02, 0x03, (byte) (switch1 & 0xff), (byte) (hour1 & 0xff), (byte) (minute1 & 0xff), (byte) (week1 & 0xff), (byte) (switch2 & 0xff), (byte) (hour2 & 0xff), (byte) (minute2 & 0xff), (byte) (week2 & 0xff), (byte) (switch3 & 0xff), (byte) (hour3 & 0xff), (byte) (minute3 & 0xff), (byte) (week3 & 0xff)};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 勿扰模式：开关、模式、开始时分、结束时分
     */
    public void setNotDisturbMode(int openOrClose, int mode, int startHour, int startMin, int endHour, int endMin) {
        // Header 0x02 0x04, followed by the six parameters as single bytes.
        mBtBleManager.sendData2Device(new byte[]{0x02, 0x04, (byte) openOrClose, (byte) mode, (byte) startHour, (byte) startMin, (byte) endHour, (byte) endMin});
    }

    /**
     * 查询闹钟
     */
    public void getAlarmData(BTAlarmDataListCallback callback
    ) {
        byte[] data = new byte[]{};
        mBtBleManager.sendData2Device(data, callback);
    }

    /**
     * 手环查找
     * <p>
     *
     * @param operation 0请求手环停止响铃，1请求手环发出响铃
     */
    public void findWristband(int operation) {
        // Opcode 0x51 followed by the operation byte.
        byte[] data = new byte[]{0x51, (byte) (operation & 0xff)};
        mBtBleManager.sendData2Device(data);
    }


    /**
     * 获取设备版本
     */
    public void getVersion(BTDeviceVersionCallback callback) {
        // BTDataParse answers 0x9f replies with the version taken from bytes 12 and 13, or "1.0"
        // when the frame is shorter than 14 values.
        byte[] data = new byte[]{0x1f};
        mBtBleManager.sendData2Device(data, callback);
    }

    /**
     * 上报步数
     *
     */
    public void sendStepReport(int index) {

        // Opcode 0x31 plus the index byte, sent without a callback.
        byte[] data = new byte[]{0x31, (byte) index};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 历史心率、血压、血氧数据查询
     *
     * @param day
     */
    public void getHeartPressureOxygenData(int day, int sportMode) {
        byte[] data = new byte[]{};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 获取主题风格
     *
     * @param resourceId
     * @param type
     */
    public void getHomeStyle(int resourceId, int type, BTHomeStyleCallback callback) {
        // Opcode 0x20 with resource id and type. A null callback selects the overload without one.
        // A 0x20 reply passes its bytes 1 and 2 to a BTHomeStyleCallback.
        byte[] data = new byte[]{0x20, (byte) resourceId, (byte) type};
        if (callback == null) {
            mBtBleManager.sendData2Device(data);
        } else {
            mBtBleManager.sendData2Device(data, callback);

        }
    }


    /**
     * 进入拍照
     */
    public void setPhotoMode(int start, BTEnterPhotoCallback callback
    ) {
        // Opcode 0x52 plus the start flag. The callback is passed straight through with no null
        // check, unlike getHomeStyle and resetDevice.
        byte[] data = new byte[]{0x52, (byte) start};
        mBtBleManager.sendData2Device(data, callback);
    }


    /**
     * 恢复出厂设置
     */
    public void resetDevice(BTDeviceResetCallback callback
    ) {
        // Opcode 0x71. BTDataParse treats an 0xf1 frame as the reset acknowledgment.
        byte[] data = new byte[]{0x71};
        if (callback == null) {
            mBtBleManager.sendData2Device(data);
        } else {
            mBtBleManager.sendData2Device(data, callback);

        }
    }


    /**
     * 同步天气
     *
     * @param weatherType  天气类型
     * @param currentTemp  当前温度
     * @param highestTemp  最高温
     * @param lowestTemp   最低温
     */
    public void setWeather(int weatherType, int currentTemp, int highestTemp, int lowestTemp, BTWeatherCallback callback
    ) {
        // Seven-byte frame: opcode 0x21, weather type, sign flag and magnitude of the current
        // temperature, highest temperature, then sign flag and magnitude of the lowest. For
        // example, a current temperature of -5 becomes 01 05.
        byte[] data = new byte[7];
        data[0] = 0x21;
        data[1] = (byte) (weatherType & 0xff);
        if (currentTemp < 0) {//温度正负
            data[2] = 0x01;
        } else {
            data[2] = 0x00;
        }
        data[3] = (byte) (Math.abs(currentTemp) & 0xff);
        // The highest temperature has no sign byte, so a negative value goes out as two's
        // complement; -3 becomes 0xFD.
        data[4] = (byte) (highestTemp & 0xff);
        if (lowestTemp < 0) {
            data[5] = 0x01;
        } else {
            data[5] = 0x00;
        }
        data[6] = (byte) (Math.abs(lowestTemp) & 0xff);

        // An 0xa1 frame from the device triggers syncWeatherCallback on a BTWeatherCallback.
        mBtBleManager.sendData2Device(data, callback);
    }

    /**
     * 获得生理提醒数据
     *
     * @param day        不能设置超过30天
     * @param sportMode  运动类型
     * @param callback
     */


    public void getPhysiologicalNoticeData(int day, int sportMode, BTDPhysiologicalNoticeCallback callback
    ) {
        // Opcode 0x38 with day and sport mode bytes. The reply reuses opcode 0x38, and BTDataParse
        // delivers its byte 2.
        byte[] data = new byte[]{0x38, (byte) (day & 0xff), (byte) (sportMode & 0xff)};
        if (callback == null) {
            mBtBleManager.sendData2Device(data);
        } else {
            mBtBleManager.sendData2Device(data, callback);
        }
    }

    /**
     * 设置经期日
     *
     * @param day 经期第几天
     */
    public void setMenstruationDay(int day) {
        // Opcode 0x39 followed by the day number.
        byte[] data = new byte[]{0x39, (byte) (day & 0xff)};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 设置妊娠期日（两个字节相加为怀孕天数）
     *
     * @param daysOver255 超过255的天数
     * @param days        天数（最多255）
     */
    public void setGestationDay(int daysOver255, int days) {
        // Opcode 0x3a. The two day bytes add up to the total, so 300 days can be sent as 45 and
        // 255.
        byte[] data = new byte[]{0x3a, (byte) (daysOver255 & 0xff), (byte) (days & 0xff)};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 设置安全期
     *
     * @param rate 几率
     */
    public void setSafetyperiod(int rate) {
        // Opcode 0x3c followed by the rate byte.
        byte[] data = new byte[]{0x3c, (byte) (rate & 0xff)};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 设置易孕期
     *
     * @param rate 几率
     */
    public void setEasypregnancy(int rate) {
        // Opcode 0x3d followed by the rate byte.
        byte[] data = new byte[]{0x3d, (byte) (rate & 0xff)};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 设置排卵期
     *
     * @param rate 几率
     */
    public void setOvulation(int rate) {
        // Opcode 0x3f followed by the rate byte.
        byte[] data = new byte[]{0x3f, (byte) (rate & 0xff)};
        mBtBleManager.sendData2Device(data);
    }

    /**
     * 设置即时测量
     *
     * @param openOrClose 开关
     */

    public byte[] realTimeMeasurement(int type, int openOrClose) {
        // Builds the frame without sending it: opcode 0x60, a type code equal to the constant, and
        // an on/off byte.
        byte[] data = new byte[3];
        data[0] = 0x60;
        // A type outside HEART_RATE..ALL leaves byte 1 at 0, the same as HEART_RATE.
        switch (type) {
            case HEART_RATE:
                data[1] = 0;
                break;
            case BLOOD_PRESSURE:

                data[1] = 0x01;
                break;
            case BLOOD_OXYGEN:

                data[1] = 0x02;
                break;
            case ALL:

                data[1] = 0x03;
                break;

        }
        // A value other than OPEN or CLOSE leaves byte 2 at 0, the same as CLOSE.
        switch (openOrClose) {
            case CLOSE:
                data[2] = 0;
                break;
            case OPEN:

                data[2] = 0x01;
                break;

        }

        return data;
    }
}
