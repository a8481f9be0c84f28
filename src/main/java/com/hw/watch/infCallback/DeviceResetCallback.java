package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTDeviceResetCallback;

/**
 * 作用：设备复位回调
 */
public interface DeviceResetCallback extends BTDeviceResetCallback {

}
