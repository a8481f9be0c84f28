/*
 * Callback that receives the whole list of heart statistics records in a single call.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;
import com.example.btblelib.bean.HeartStatistics;

import java.util.List;

/**
 * 历史心率、血压、血氧数据回调（0x96，收到结束标记时给出）
 */
public interface BTHeartStatisticsCallback extends BTDataCallback {
    void btHeartStatisticsCallback(List<HeartStatistics> list);
}
