/*
 * Binds each scanned BLE device to a list row showing its name, MAC address and signal strength.
 */
package com.hw.watch.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.hw.watch.R;
import com.hw.watch.base.BaseListAdapter;
import com.hw.watch.utils.CommonViewHolder;

import java.util.List;

/**
 * @Description: 扫描蓝牙Adapter
 */
public class DeviceListAdapter extends BaseListAdapter<BleDevice> {

    public DeviceListAdapter(Context context, List<BleDevice> list, int layout) {
        super(context, list, layout);
    }

    @Override
    public void setData(CommonViewHolder holder, BleDevice bleDevice, int position) {
        BluetoothDevice device = bleDevice.getDevice();
        bleDevice.getRssi();
        // A null or empty name shows the unknown-device string instead.
        if (TextUtils.isEmpty(device.getName())) {
            holder.getTv(R.id.tv_item_device_name).setText(R.string.unknown_device);
        } else {
            holder.getTv(R.id.tv_item_device_name).setText(device.getName());
        }
        // The address text is set only when it is non-empty; otherwise the row keeps whatever text
        // that view already had.
        if (!TextUtils.isEmpty(device.getAddress())) {
            holder.getTv(R.id.tv_device_address).setText(device.getAddress());
        }

        // RSSI is shown as the raw integer followed by dBm, for example -67 dBm.
        holder.getTv(R.id.tv_device_rssi).setText(bleDevice.getRssi() + " dBm");
    }
}
