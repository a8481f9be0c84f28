/*
 * Signals a device restart with a no-argument method; no data is passed.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 重启回调
 */
public interface BTDeviceResetCallback extends BTDataCallback {
    void resetCallback();
}
