/*
 * Receives real-time data switch states as a list of Integer values.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

import java.util.List;

/**
 * 实时数据开关查询
 */
public interface BTSwitchStatusCallback extends BTDataCallback {
    void btSwitchCallback(List<Integer> list);
}
