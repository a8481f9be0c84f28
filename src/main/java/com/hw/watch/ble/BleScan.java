/*
 * Scans for nearby BLE devices with the FastBle library, filtered to a fixed list of device names
 * and stopped after 5 seconds, and can cancel a running scan. One shared instance is created on
 * first use.
 */
package com.hw.watch.ble;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.scan.BleScanRuleConfig;

public class BleScan {
    private static BleScan mBleScan;
    /**
     * Only devices advertising one of these names pass the scan filter. Entries are used exactly
     * as written.
     */
    private static final String[] allDeviceToScan = {"M5", "917", " TD08", "TD18", "TD19","UP01","S02","DfuTarg","Band ZT9","Band B6","TD08","CT-S1"};

    public static BleScan getInstance() {
        if (mBleScan == null) {
            mBleScan = new BleScan();
        }
        return mBleScan;
    }

    /**
     * 按设备名扫描蓝牙设备，超时5秒
     */
    public void searchBleDevices(BleScanCallback bleScanCallback) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, allDeviceToScan)
                .setScanTimeOut(5000)
                .build();
        // The rule is set on FastBle's global manager before every scan, so it replaces any scan
        // rule set elsewhere.
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scan(bleScanCallback);
    }

    /**
     * 主动取消扫描
     */
    public void stopScan() {
        BleManager.getInstance().cancelScan();
    }
}
