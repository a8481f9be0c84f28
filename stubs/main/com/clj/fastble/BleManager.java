// Stand-in for FastBle's BleManager: scan, connect, notify, write and disconnect over Android's BLE API.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Conn> conns = new HashMap<>();
    private Application context;
    private boolean log;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Scan scan;

    public static BleManager getInstance() { return INSTANCE; }

    public void init(Application app) { context = app; }

    public BleManager enableLog(boolean enable) { log = enable; return this; }

    public BleManager setSplitWriteNum(int num) { splitWriteNum = num; return this; }

    public BleManager setConnectOverTime(long time) { connectOverTime = time; return this; }

    public BleManager setOperateTimeout(int time) { operateTimeout = time; return this; }

    public void initScanRule(BleScanRuleConfig config) { scanRule = config; }

    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = scan != null || adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        scan = new Scan(scanner, scanRule, callback);
        callback.onScanStarted(true);
        scanner.startScan(scan);
        if (scanRule.getScanTimeOut() > 0) main.postDelayed(scan, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scan != null) scan.run();
    }

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BleDevice device = new BleDevice(adapter.getRemoteDevice(mac), 0);
        callback.onStartConnect();
        if (!adapter.isEnabled()) {
            callback.onConnectFail(device, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return null;
        }
        Conn conn = new Conn(device, callback);
        conns.put(mac, conn);
        conn.gatt = device.getDevice().connectGatt(context, false, conn);
        main.postDelayed(conn.timeout, connectOverTime);
        return conn.gatt;
    }

    public void notify(BleDevice device, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        onMain(() -> {
            Conn conn = connected(device.getMac());
            if (conn == null) callback.onNotifyFailure(notConnected());
            else conn.add(conn.new Op(uuidService, uuidNotify, null, callback, null));
        });
    }

    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        onMain(() -> {
            Conn conn = connected(device.getMac());
            if (conn == null) callback.onWriteFailure(notConnected());
            else conn.add(conn.new Op(uuidService, uuidWrite, data, null, callback));
        });
    }

    public void disconnect(BleDevice device) {
        onMain(() -> {
            Conn conn = conns.get(device.getMac());
            if (conn != null) {
                conn.active = true;
                conn.gatt.disconnect();
            }
        });
    }

    public boolean isConnected(BleDevice device) { return isConnected(device.getMac()); }

    public boolean isConnected(String mac) { return connected(mac) != null; }

    private Conn connected(String mac) {
        Conn conn = conns.get(mac);
        return conn != null && conn.state == Conn.CONNECTED ? conn : null;
    }

    private static BleException notConnected() {
        return new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!");
    }

    private static BleException gattError(int status) {
        return new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    private void log(String msg) {
        if (log) Log.d("FastBle", msg);
    }

    /** One running scan; run() ends it (timeout or cancel). */
    private class Scan extends ScanCallback implements Runnable {
        final BluetoothLeScanner scanner;
        final BleScanRuleConfig rule;
        final BleScanCallback callback;
        final Map<String, BleDevice> found = new LinkedHashMap<>();

        Scan(BluetoothLeScanner scanner, BleScanRuleConfig rule, BleScanCallback callback) {
            this.scanner = scanner;
            this.rule = rule;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            main.post(() -> {
                BluetoothDevice d = result.getDevice();
                if (scan != this || found.containsKey(d.getAddress()) || !nameMatches(d.getName())) return;
                BleDevice device = new BleDevice(d, result.getRssi());
                found.put(d.getAddress(), device);
                callback.onScanning(device);
            });
        }

        /**
         * Only device names are matched in this stub; the library's scan rule also filters by
         * service UUID and by MAC address, which are never checked here.
         */
        private boolean nameMatches(String name) {
            String[] names = rule.getDeviceNames();
            if (names == null || names.length == 0) return true;
            if (name == null) return false;
            for (String n : names) {
                if (rule.isFuzzy() ? name.contains(n) : name.equals(n)) return true;
            }
            return false;
        }

        @Override
        public void run() {
            if (scan != this) return;
            scan = null;
            main.removeCallbacks(this);
            scanner.stopScan(this);
            ArrayList<BleDevice> list = new ArrayList<>(found.values());
            log("scan finished, " + list.size() + " device(s)");
            main.post(() -> callback.onScanFinished(list));
        }
    }

    /** One GATT connection with its notify callbacks and a queue of notify/write operations. */
    private class Conn extends BluetoothGattCallback {
        static final int CONNECTING = 0, CONNECTED = 1, ENDED = 2;
        final BleDevice device;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifies = new HashMap<>();
        final LinkedList<Op> ops = new LinkedList<>();
        final Runnable timeout = () -> fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
        BluetoothGatt gatt;
        int state = CONNECTING;
        boolean active;

        Conn(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (state == ENDED) return;
                if (newState == BluetoothProfile.STATE_CONNECTED && state == CONNECTING) {
                    if (!g.discoverServices()) fail(gattError(status));
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (state == CONNECTING) {
                        fail(gattError(status));
                    } else {
                        end();
                        log("disconnected " + device.getMac() + (active ? " by app" : " (link lost)"));
                        callback.onDisConnected(active, device, g, status);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (state != CONNECTING) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(gattError(status));
                    return;
                }
                main.removeCallbacks(timeout);
                state = CONNECTED;
                callback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> {
                Op op = ops.peek();
                if (op != null && op.notifyCallback != null && op.chr.equals(d.getCharacteristic().getUuid())) {
                    op.finish(status == BluetoothGatt.GATT_SUCCESS ? null : gattError(status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                Op op = ops.peek();
                if (op == null || op.writeCallback == null || !op.chr.equals(c.getUuid())) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    op.finish(gattError(status));
                    return;
                }
                byte[] just = op.packet(op.sent++);
                op.writeCallback.onWriteSuccess(op.sent, op.total, just);
                if (op.sent < op.total) op.send();
                else op.finish(null);
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            changed(c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            changed(c, value);
        }

        private void changed(BluetoothGattCharacteristic c, byte[] value) {
            byte[] data = value.clone();
            main.post(() -> {
                BleNotifyCallback n = notifies.get(c.getUuid());
                if (n != null && state == CONNECTED) n.onCharacteristicChanged(data);
            });
        }

        void fail(BleException e) {
            end();
            log("connect " + device.getMac() + " failed: " + e);
            callback.onConnectFail(device, e);
        }

        void end() {
            state = ENDED;
            main.removeCallbacks(timeout);
            if (!ops.isEmpty()) main.removeCallbacks(ops.peek());
            ops.clear();
            if (conns.get(device.getMac()) == this) conns.remove(device.getMac());
            gatt.disconnect();
            gatt.close();
        }

        void add(Op op) {
            ops.add(op);
            if (ops.size() == 1) op.start();
        }

        /** A notify set-up or a write split into packets; run() is its timeout. */
        class Op implements Runnable {
            final UUID svc, chr;
            final byte[] data;
            final BleNotifyCallback notifyCallback;
            final BleWriteCallback writeCallback;
            final int split = splitWriteNum;
            final int total;
            BluetoothGattCharacteristic c;
            int sent;

            Op(String svc, String chr, byte[] data, BleNotifyCallback notifyCallback, BleWriteCallback writeCallback) {
                this.svc = UUID.fromString(svc);
                this.chr = UUID.fromString(chr);
                this.data = data;
                this.notifyCallback = notifyCallback;
                this.writeCallback = writeCallback;
                // An empty array gives one empty packet in this stub, so the write goes out. The
                // library instead reports an empty write as a failure and does not send it.
                total = data == null ? 0 : Math.max(1, (data.length + split - 1) / split);
            }

            void start() {
                BluetoothGattService s = gatt.getService(svc);
                c = s == null ? null : s.getCharacteristic(chr);
                if (notifyCallback == null) {
                    // Only a missing service or characteristic is refused in this stub. The
                    // library also refuses a characteristic that has neither the write property
                    // nor the write-without-response property.
                    if (c == null) finish(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"));
                    else send();
                    return;
                }
                BluetoothGattDescriptor d = c == null ? null : c.getDescriptor(CCC);
                if (d == null || !gatt.setCharacteristicNotification(c, true)) {
                    finish(new BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"));
                    return;
                }
                notifies.put(chr, notifyCallback);
                main.postDelayed(this, operateTimeout);
                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (!gatt.writeDescriptor(d)) finish(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail"));
            }

            byte[] packet(int i) {
                return Arrays.copyOfRange(data, i * split, Math.min(data.length, (i + 1) * split));
            }

            void send() {
                main.removeCallbacks(this);
                main.postDelayed(this, operateTimeout);
                c.setValue(packet(sent));
                if (!gatt.writeCharacteristic(c)) finish(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
            }

            @Override
            public void run() {
                finish(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
            }

            /** Reports the result (null = notify enabled) and starts the next queued operation. */
            void finish(BleException e) {
                if (ops.peek() != this) return;
                main.removeCallbacks(this);
                ops.poll();
                if (notifyCallback != null) {
                    if (e == null) {
                        notifyCallback.onNotifySuccess();
                    } else {
                        if (notifies.get(chr) == notifyCallback) notifies.remove(chr);
                        notifyCallback.onNotifyFailure(e);
                    }
                } else if (e != null) {
                    writeCallback.onWriteFailure(e);
                }
                if (state == CONNECTED && !ops.isEmpty()) ops.peek().start();
            }
        }
    }
}
