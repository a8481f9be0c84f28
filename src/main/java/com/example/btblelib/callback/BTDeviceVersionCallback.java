/*
 * Receives the device firmware or hardware version as a String.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 设备版本回调
 */
public interface BTDeviceVersionCallback extends BTDataCallback {

    void btDeviceVersion(String version);
}
