// Stand-in for FastBle's BleDevice: a scanned or connected BLE device with its signal strength.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final int rssi;

    public BleDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() { return device; }

    public int getRssi() { return rssi; }

    public String getMac() { return device.getAddress(); }

    public String getName() { return device.getName(); }
}
