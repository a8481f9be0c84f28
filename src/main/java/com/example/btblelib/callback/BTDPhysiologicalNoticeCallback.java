/*
 * Receives the device's period reminder switch as a boxed Integer value.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 经期提醒开关
 */
public interface BTDPhysiologicalNoticeCallback extends BTDataCallback{
    void btPhysiologicalNoticeCallback(Integer dPhysiologicalNotice);
}
