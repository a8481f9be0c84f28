/*
 * Receives the device's alarm settings as a list of AlarmBean entries through a BTDataCallback
 * subtype.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;
import com.example.btblelib.bean.AlarmBean;

import java.util.List;

/**
 * 闹钟回调
 */
public interface BTAlarmDataListCallback extends BTDataCallback{
    void btAlarmDataListCallback(List<AlarmBean> list);
}
