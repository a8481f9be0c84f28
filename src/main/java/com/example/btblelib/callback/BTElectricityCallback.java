/*
 * Receives the device's power level as a boxed Integer value.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

public interface BTElectricityCallback extends BTDataCallback {
    void btElectricityCallback(Integer power);
}
