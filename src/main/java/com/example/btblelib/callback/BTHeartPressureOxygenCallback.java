/*
 * Receives real-time measurement beans and a separate close signal when the measurement stream
 * ends.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;
import com.example.btblelib.bean.RealTimeMeasurementBean;

public interface BTHeartPressureOxygenCallback extends BTDataCallback{
    void BTDataCallback(RealTimeMeasurementBean realTimeMeasurementBean);
    void BTDataClose();
}
