/*
 * Receives live step data as a StepDataBean through a BTDataCallback subtype.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;
import com.example.btblelib.bean.StepDataBean;

/**
 * 步数
 */
public interface BTInstantStepCallback extends BTDataCallback{
    void btInstantStepCallback(StepDataBean bean);
}
