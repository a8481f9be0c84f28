/*
 * Decodes frames reported by the device and routes each result onward. The first value selects the
 * frame type. Replies to requests reach the passed callback only when it implements the matching
 * interface, while unsolicited reports such as live steps, photo control, find-phone, measurements
 * and switch status go to static helper classes. Step, sleep and heart history arrive as several
 * record frames: each record is appended to a list held by this singleton, and an end-marker frame
 * hands that same list to the callback and then clears it. A consumer that keeps the list must
 * therefore copy it. Multi-byte fields are big-endian, and values are compared against 255, so
 * they are expected as 0–255.
 */
package com.example.btblelib;

import android.util.Log;

import com.example.btblelib.bean.BTMotionData;
import com.example.btblelib.bean.BTSleepData;
import com.example.btblelib.bean.HeartStatistics;
import com.example.btblelib.bean.RealTimeMeasurementBean;
import com.example.btblelib.bean.StepDataBean;
import com.example.btblelib.callback.BTDPhysiologicalNoticeCallback;
import com.example.btblelib.callback.BTDeviceResetCallback;
import com.example.btblelib.callback.BTDeviceVersionCallback;
import com.example.btblelib.callback.BTElectricityCallback;
import com.example.btblelib.callback.BTFindCellphoneCallbackUtils;
import com.example.btblelib.callback.BTHeartPressureOxygenCallbackUtils;
import com.example.btblelib.callback.BTHeartStatisticsCallback;
import com.example.btblelib.callback.BTHomeStyleCallback;
import com.example.btblelib.callback.BTInstantStepCallbackUtils;
import com.example.btblelib.callback.BTMotionDataCallback;
import com.example.btblelib.callback.BTPhotoCallbackUtils;
import com.example.btblelib.callback.BTSleepDataCallback;
import com.example.btblelib.callback.BTSwitchStatusCallbackUtils;
import com.example.btblelib.callback.BTWeatherCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：数据解析<br/>
 */
public class BTDataParse {
    private static final String TAG = BTDataParse.class.getSimpleName();
    private static BTDataParse instance;
    //时间格式化
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //运动数据
    private List<BTMotionData> motionDataList = new ArrayList<>();
    //睡眠数据集合
    private List<BTSleepData> mSleepDataList = new ArrayList<>();
    //心率血压血氧数据
    private List<HeartStatistics> mHeartStatisticsList = new ArrayList<>();
    private int heartRateAvg = 0;

    /**
     * 单例
     */
    public synchronized static BTDataParse getInstance() {
        // The method is synchronized so only one instance is ever created; it also keeps the
        // history lists shared across calls.
        if (null == instance) {
            instance = new BTDataParse();
        }
        return instance;
    }

    /**
     * 数据解析
     */
    public void parseData(List<Integer> value, BTDataCallback callback) {
        Log.i(TAG, "" + Arrays.toString(new List[]{value}));
        // An empty list throws at get(0). Opcodes with no case are ignored.
        switch (value.get(0)) {
            case 0x20://主题风格上报
                Log.i(TAG, value.toString());
                if (callback != null && callback instanceof BTHomeStyleCallback) {
                    ((BTHomeStyleCallback) callback).BThomeStyleNum(value.get(1), value.get(2));
                }
                break;
            case 0xb2://实时计步指令上报
                StepDataBean stepDataBean = new StepDataBean();
                // Bytes 2–5 hold the step count, so 00 00 27 10 gives 10000. Bytes 6–7 hold
                // calories and bytes 8–11 hold mileage; byte 1 is not read.
                int step = ((value.get(2) << 24) + (value.get(3) << 16) + (value.get(4) << 8) + (value.get(5)));
                int calorie = ((value.get(6) << 8) + (value.get(7)));
                int mileage = ((value.get(8) << 24) + (value.get(9) << 16) + (value.get(10) << 8) + (value.get(11)));
                stepDataBean.setStep(step);
                stepDataBean.setCalories(calorie);
                stepDataBean.setMileage(mileage);
                Log.e("", "" + step);
                // Live steps go to the static helper, not to the passed callback.
                BTInstantStepCallbackUtils.btInstantStepCallback(stepDataBean);
                break;
            case 0x9f://设备版本
                if (callback != null && callback instanceof BTDeviceVersionCallback) {
                    // A frame of 14 or more values gives "major.minor" from bytes 12 and 13; for
                    // example, 1 and 5 give "1.5".
                    if (value.size() < 14) {
                        ((BTDeviceVersionCallback) callback).btDeviceVersion("1.0");
                    } else {
                        ((BTDeviceVersionCallback) callback).btDeviceVersion(value.get(12) + "." + value.get(13));
                    }
                }
                break;
            case 0x93://运动数据上报（16进制）
                try {
                    //上报所属日期：字节1-3为年（减2000）、月、日，与查询指令相同
                    String time = (2000 + value.get(1)) + "-" + value.get(2) + "-" + value.get(3);
                    // An hour byte of 255 ends the day: the collected records are delivered and
                    // the list is cleared. Any other value is the hour of one record.
                    if (value.get(4) == 255) {
                        if (callback != null && callback instanceof BTMotionDataCallback) {
                            ((BTMotionDataCallback) callback).btMotionCallback(motionDataList);
                        }
                        motionDataList.clear();
                    } else {
                        BTMotionData motionData = new BTMotionData();
                        // Calories come from bytes 9–10, mileage from bytes 11–14 and steps from
                        // bytes 5–8.
                        motionData.setCalories(((value.get(9) << 8) + (value.get(10))));
                        motionData.setMileage((value.get(11) << 24) + (value.get(12) << 16) + (value.get(13) << 8) + (value.get(14)));
                        motionData.setStep((value.get(5) << 24) + (value.get(6) << 16) + (value.get(7) << 8) + (value.get(8)));
                        motionData.setDetailstime(value.get(4) + ":00");
                        // Both times are parsed in the formatter's default time zone. If parsing
                        // fails, the exception is printed and the record is not added.
                        motionData.setTime(sdf.parse(time + " " + value.get(4) + ":00:00").getTime());
                        motionData.setTimeDay(sdf.parse(time + " 00:00:00").getTime());
                        motionDataList.add(motionData);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 0x94://电量上报
                if (callback != null && callback instanceof BTElectricityCallback) {
                    ((BTElectricityCallback) callback).btElectricityCallback(value.get(1));
                }
                break;
            case 0xd2://拍照指令上报及控制
                // A byte 1 of 0 means the device left photo mode. Other values are ignored.
                if (value.get(1) == 0) {
                    BTPhotoCallbackUtils.dropOut();
                }
                break;
            case 0x53://查找手机上报
                BTFindCellphoneCallbackUtils.btFindCellphoneCallback();
                break;
            case 0xa2://拍照
                BTPhotoCallbackUtils.takePhoto();
                break;
            case 0xf1://恢复出厂设置
                if (callback != null && callback instanceof BTDeviceResetCallback) {
                    ((BTDeviceResetCallback) callback).resetCallback();
                }
                break;
            case 0xa1:
                if (callback != null && callback instanceof BTWeatherCallback) {
                    ((BTWeatherCallback) callback).syncWeatherCallback();
                }
                break;
            case 0x95://睡眠数据返回
                Log.i(TAG, "" + value.toString());
                // A frame whose bytes 1 and 2 are both 255 ends the sleep history.
                if (value.get(1) == 255 && value.get(2) == 255) {
                    if (callback != null && callback instanceof BTSleepDataCallback) {
                        ((BTSleepDataCallback) callback).btSleepCallback(mSleepDataList);
                    }
                    mSleepDataList.clear();
                } else {
                    BTSleepData btSleepData = new BTSleepData();
                    // Bytes 3–6 hold epoch seconds. The sum is turned into a long before the
                    // multiplication by 1000, so the millisecond value does not overflow int.
                    btSleepData.setStartTime(Long.parseLong((((value.get(3) << 24) + (value.get(4) << 16) + (value.get(5) << 8) + (value.get(6))) + "")) * 1000);
                    // Each record carries two segments: duration and quality in bytes 7–8 with the
                    // end time in bytes 9–12, and a second duration and quality in bytes 13–14.
                    btSleepData.setDuration(value.get(7));
                    btSleepData.setSleepQuality(value.get(8));
                    btSleepData.setEndTime(Long.parseLong((((value.get(9) << 24) + (value.get(10) << 16) + (value.get(11) << 8) + (value.get(12))) + "")) * 1000);
                    btSleepData.setDurationItem2(value.get(13));
                    btSleepData.setSleepQualityItem2((value.get(14)));
                    mSleepDataList.add(btSleepData);
                }

                break;
            case 0x96://心率信息
                Log.i(TAG, "获得心率数据：" + heartRateAvg);
            {
                // A record frame needs at least 19 values: start time in bytes 3–6, heart rate,
                // high and low pressure and oxygen in bytes 7–10, end time in bytes 11–14, and a
                // second reading set in bytes 15–18.
                if (!(value.get(1) == 255 && value.get(2) == 255)) {
                    HeartStatistics heartStatistics = new HeartStatistics();
                    heartStatistics.setStartTime(Long.parseLong((((value.get(3) << 24) + (value.get(4) << 16) + (value.get(5) << 8) + (value.get(6))) + "")) * 1000);
                    heartStatistics.setHeartRateValue(value.get(7));
                    heartStatistics.setHighBloodPressure(value.get(8));
                    heartStatistics.setLowBloodPressure(value.get(9));
                    heartStatistics.setBloodOxygen(value.get(10));

                    heartStatistics.setEndTime(Long.parseLong((((value.get(11) << 24) + (value.get(12) << 16) + (value.get(13) << 8) + (value.get(14))) + "")) * 1000);
                    heartStatistics.setHeartRateValueItem2(value.get(15));
                    heartStatistics.setHighBloodPressureItem2(value.get(16));
                    heartStatistics.setLowBloodPressureItem2(value.get(17));
                    heartStatistics.setBloodOxygenItem2(value.get(18));
                    mHeartStatisticsList.add(heartStatistics);

                } else {
                    // The 255/255 end marker delivers the collected heart records, then clears the
                    // list.
                    if (callback != null && callback instanceof BTHeartStatisticsCallback) {
                        ((BTHeartStatisticsCallback) callback).btHeartStatisticsCallback(mHeartStatisticsList);
                    }
                    mHeartStatisticsList.clear();
                }

            }

            break;
            case 0xe0:
                RealTimeMeasurementBean realTimeMeasurementBean = new RealTimeMeasurementBean();
                realTimeMeasurementBean.setType(value.get(1));
                realTimeMeasurementBean.setResult(value.get(2));

                // A result byte of 0 fires the no-argument measurement callback; any other result
                // produces no call.
                if (value.get(2) == 0) {
                    BTHeartPressureOxygenCallbackUtils.btHeartPressureOxygenCallback();
                }

                break;

            case 0xe1:

                RealTimeMeasurementBean bean = new RealTimeMeasurementBean();
                // Bytes 1–7 are, in order, heart rate, high and low pressure, oxygen, then
                // average, maximum and lowest heart rate.
                bean.setHeartRateData(value.get(1));
                bean.setHighBloodPressure(value.get(2));
                bean.setLowBloodPressure(value.get(3));
                bean.setBloodoxygenData(value.get(4));
                bean.setHeartRateAverage(value.get(5));
                bean.setMaximumHeartRate(value.get(6));
                bean.setLowestHeartRate(value.get(7));

                BTHeartPressureOxygenCallbackUtils.btHeartPressureOxygenCallback(bean);


                break;
            case 0x38://生理提醒数据上报
                // Only byte 2 of the frame is delivered.
                if (callback != null && callback instanceof BTDPhysiologicalNoticeCallback) {
                    ((BTDPhysiologicalNoticeCallback) callback).btPhysiologicalNoticeCallback(value.get(2));
                }
                break;
            case 0x82://开关状态上报
                // Frames shorter than 3 values return at once. Otherwise only a byte 1 of 2
                // forwards the whole frame to the switch-status helper.
                if (value.size() < 3) {
                    return;
                }
                if (value.get(1) == 2) {
                    BTSwitchStatusCallbackUtils.btSwitchStatusCallback(value);
                }
                break;
        }
    }

    public interface FindPhoneListener {
        void findPhone(int status);
    }

    private FindPhoneListener mFindPhoneListener;



    /**
     * 设置查找手机监听
     *
     * @param findPhoneListener 监听
     */
    public void setFindPhoneListener(FindPhoneListener findPhoneListener) {
        // Replaces any earlier listener; passing null clears it.
        mFindPhoneListener = findPhoneListener;
    }


}
