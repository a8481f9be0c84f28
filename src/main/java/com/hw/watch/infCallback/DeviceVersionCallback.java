/*
 * Forwards the version string that the Bluetooth library reports, unchanged, to the subclass's
 * deviceVersionCallback.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTDeviceVersionCallback;

/**
 * 作用：读取设备版本号回调
 */
public abstract class DeviceVersionCallback implements BTDeviceVersionCallback {
    public abstract void deviceVersionCallback(String version);

    @Override
    public void btDeviceVersion(String version) {
        deviceVersionCallback(version);
    }
}
