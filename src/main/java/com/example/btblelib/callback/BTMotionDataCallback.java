/*
 * Receives a list of BTMotionData records from a motion data sync.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;
import com.example.btblelib.bean.BTMotionData;

import java.util.List;

/**
 * 运动数据回调
 */
public interface BTMotionDataCallback extends BTDataCallback {
    void btMotionCallback(List<BTMotionData> list);
}
