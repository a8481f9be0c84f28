/*
 * Receives a list of BTSleepData records from a sleep data sync.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;
import com.example.btblelib.bean.BTSleepData;

import java.util.List;

/**
 * 睡眠数据返回
 */
public interface BTSleepDataCallback extends BTDataCallback{
    void btSleepCallback(List<BTSleepData> list);
}
