/*
 * Returns the phone's Bluetooth adapter when the device reports BLE support, and null otherwise,
 * so callers must check for null before scanning.
 */
package com.hw.watch.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
    *蓝牙工具类
 */
public class BleScanUtils {
    /**
     * 检查手机蓝牙功能是否支持
     * @return 蓝牙适配器，不支持BLE时为null
     */
    public static BluetoothAdapter isBLESupported(Context context) {
        //检查是否支持ble蓝牙功能，不支持则返回null
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
            // Returning here means the Bluetooth system service is never looked up on phones
            // without BLE.
            return null;
        }
        //获取蓝牙管理器
        final BluetoothManager bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        //获取蓝牙适配器
        return bluetoothManager.getAdapter();
    }
}
