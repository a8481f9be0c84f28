/*
 * Keeps one static BTHeartPressureOxygenCallback and forwards events to it, doing nothing while it
 * is null.
 */
package com.example.btblelib.callback;

import com.example.btblelib.bean.RealTimeMeasurementBean;

public class BTHeartPressureOxygenCallbackUtils {
    private static BTHeartPressureOxygenCallback mCallback;

    public static void setBTHeartPressureOxygenCallbackUtils(BTHeartPressureOxygenCallback callback){
        BTHeartPressureOxygenCallbackUtils.mCallback = callback;
    }

    /**
     * The overload with a bean forwards the data through BTDataCallback.
     */
    public static void btHeartPressureOxygenCallback(RealTimeMeasurementBean realTimeMeasurementBean){
        if(mCallback != null){
            mCallback.BTDataCallback(realTimeMeasurementBean);
        }
    }

    /**
     * The no-argument overload does not send data; it triggers BTDataClose on the listener.
     */
    public static void btHeartPressureOxygenCallback(){
        if(mCallback != null){
            mCallback.BTDataClose();
        }
    }
}
