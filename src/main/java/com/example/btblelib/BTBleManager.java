/*
 * Keeps one BLE link to a single device through FastBle and carries all command traffic over it.
 * connectByMac opens the connection, enableNotify then subscribes to the notify characteristic,
 * and isConnect becomes 1 only once that subscription succeeds; every failure or disconnect resets
 * mDevice and isConnect. Outgoing bytes pass through sendData2Device, which drops them while not
 * connected. The callback overload stores its callback under the packet's first byte, so incoming
 * notifications are routed back to it through BTDataParse. State is shared between caller threads
 * and BLE callbacks through volatile fields and a ConcurrentHashMap.
 */
package com.example.btblelib;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.btblelib.threads.OtaUpdateRunnable;
import com.example.btblelib.threads.PacketDataRunnable;
import com.example.btblelib.threads.ThreadPools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能：蓝牙连接与收发（FastBle，Nordic UART 服务）<br/>
 */
public class BTBleManager {
    private static final String TAG = BTBleManager.class.getSimpleName();
    /**
     * Every write targets UUID_WRITE and the single notify subscription uses UUID_NOTIFY, both
     * under this service.
     */
    private static final String UUID_SERVICE = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String UUID_WRITE = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String UUID_NOTIFY = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Created lazily by the synchronized getInstance, so all callers share one link and one
     * callback map.
     */
    private static BTBleManager instance;
    //1已连接，0未连接
    public volatile int isConnect = 0;
    /**
     * Current device, or null when there is no link; methods copy it to a local first because BLE
     * callbacks can clear it at any moment.
     */
    private volatile BleDevice mDevice;
    /**
     * Fallback for notifications whose opcode has no registered callback; each callback-taking
     * send overwrites it, even with null.
     */
    private volatile BTDataCallback lastCallback;
    // 每条指令的回调，按操作码；上报码为指令码或指令码|0x80
    private final Map<Integer, BTDataCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Decides which broadcast follows a successful notify subscription; it must be set before
     * connecting to take effect.
     */
    private boolean resourceUpgrade = false;
    /**
     * Application context captured in connectByMac; every broadcast uses it, so connectByMac must
     * run before any callback fires.
     */
    private Context mContext;

    public synchronized static BTBleManager getInstance() {
        if (null == instance) {
            instance = new BTBleManager();
        }
        return instance;
    }

    public void connectByMac(String mac, Context context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an Activity.
        mContext = context.getApplicationContext();
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                Log.e(TAG, "connect fail: " + exception);
                // A failed connect leaves nothing to clean up: the state is cleared and
                // "connect_fail" is broadcast.
                mDevice = null;
                isConnect = 0;
                mContext.sendBroadcast(new Intent("connect_fail"));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only the device is recorded here; isConnect stays 0, so writes are still dropped
                // until notifications are enabled.
                mDevice = bleDevice;
                enableNotify(bleDevice);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                // Events for a device other than the current one are ignored. When mDevice is
                // already null, the event still resets the state.
                if (mDevice != null && !mDevice.getMac().equals(device.getMac())) {
                    return;
                }
                mDevice = null;
                isConnect = 0;
                // Only disconnects that the library does not flag as active are reported as
                // "connect_fail".
                if (!isActiveDisConnected) {
                    mContext.sendBroadcast(new Intent("connect_fail"));
                }
            }
        });
    }

    private void enableNotify(final BleDevice device) {
        BleManager.getInstance().notify(device, UUID_SERVICE, UUID_NOTIFY, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                // This is the only place where the link is marked usable.
                isConnect = 1;
                mContext.sendBroadcast(new Intent(resourceUpgrade ? "bt_resource_upgrade" : "connect_success"));
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.e(TAG, "notify fail: " + exception);
                mDevice = null;
                isConnect = 0;
                // Without notifications no reply can arrive, so the GATT link is dropped as well.
                BleManager.getInstance().disconnect(device);
                mContext.sendBroadcast(new Intent("connect_fail"));
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                // The opcode is the first byte, so empty packets have nothing to route.
                if (data == null || data.length == 0) {
                    return;
                }
                // Lookup uses the unsigned first byte, then the same byte with its high bit
                // cleared. For example, reply 0x85 misses key 0x85 and then finds the callback
                // registered for command 0x05.
                BTDataCallback callback = callbacks.get(data[0] & 0xff);
                if (callback == null) {
                    callback = callbacks.get(data[0] & 0x7f);
                }
                BTDataParse.getInstance().parseData(DataHandUtils.bytesToArrayList(data), callback != null ? callback : lastCallback);
            }
        });
    }

    /**
     * The state is cleared before the library call, so sendData2Device starts dropping writes at
     * once.
     */
    public void disconnect() {
        BleDevice device = mDevice;
        mDevice = null;
        isConnect = 0;
        if (device != null) {
            BleManager.getInstance().disconnect(device);
        }
    }

    public void sendData2Device(byte[] data) {
        BleDevice device = mDevice;
        // Data is dropped and logged as hex, with no error returned to the caller, while there is
        // no device or notify is not yet on.
        if (device == null || isConnect != 1) {
            Log.w(TAG, "not connected, dropped " + DataHandUtils.bytesToHexStr(data));
            return;
        }
        BleManager.getInstance().write(device, UUID_SERVICE, UUID_WRITE, data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                // Write failures are only logged; the caller is not told.
                Log.e(TAG, "write fail: " + exception);
            }
        });
    }

    public void sendData2Device(byte[] data, BTDataCallback callback) {
        // lastCallback is set even when the callback is null or the data is empty.
        lastCallback = callback;
        if (data.length > 0 && callback != null) {
            // One entry per unsigned opcode: a later send with the same first byte replaces the
            // callback, and this class never removes entries.
            callbacks.put(data[0] & 0xff, callback);
        }
        sendData2Device(data);
    }

    /**
     * 分包发送消息文本
     */
    public void sendMessage(String message, int type) {
        // ThreadPools.mVector is cleared under the ThreadPools.getObject() lock before the new
        // packet job is queued.
        synchronized (ThreadPools.getObject()) {
            ThreadPools.mVector.clear();
        }
        ThreadPools.excute(new PacketDataRunnable(message, type));
    }

    /**
     * 分包发送资源文件
     */
    public void resourceUpgrade(byte[] content, Handler handler) {
        // Same clearing of ThreadPools.mVector as sendMessage, then the content and handler are
        // passed to OtaUpdateRunnable.
        synchronized (ThreadPools.getObject()) {
            ThreadPools.mVector.clear();
        }
        ThreadPools.excute(new OtaUpdateRunnable(content, handler));
    }

    public boolean isResourceUpgrade() {
        return resourceUpgrade;
    }

    /**
     * When true, the next successful notify subscription broadcasts "bt_resource_upgrade" instead
     * of "connect_success".
     */
    public void setResourceUpgrade(boolean resourceUpgrade) {
        this.resourceUpgrade = resourceUpgrade;
    }
}
