/*
 * Holds app-wide static values: a debug flag, a server base address, request codes, a delay, a
 * type code, and two shared lists used to pass motion and sleep records around the app.
 */
package com.hw.watch.constant;

import com.hw.watch.entity.MotionDetailsEntity;
import com.hw.watch.entity.SleepDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    //用于静态参数传递
    public static final boolean isDebug = false;//是否启用debug模式
    public static final String BASE_URL = "http://203.0.113.1/";
    public static final int REQUEST_ENABLE_BT = 111;//请求开启蓝牙权限
    public static final int REQUEST_LOCATION_SERVICE = 100;//请求开启定位权限
    public static final int MAINACTIVITY_DELAY_TIME = 2000;
    public static final int APP_MARKET_TYPE = 0;
    /**
     * Neither list is final, so code anywhere can replace or change it; both start empty and every
     * caller sees the same instance.
     */
    public static List<MotionDetailsEntity> MOTION_DATA=new ArrayList<>();
    public static List<SleepDetailsEntity> SLEEP_DATA=new ArrayList<>();
}
