// Stand-in for the watch's DFU bootloader (part of the device): on the OTA-mode command the watch drops
// its link and this target advertises as "DfuTarg" at the watch's MAC + 1 with the legacy Nordic DFU
// service (control point 1531 with notifications, packet 1532, no version characteristic), answering the
// legacy protocol as Nordic's library speaks it: start + image sizes, init packet, packet receipt
// notifications if asked, the image, validate (the image's CRC-16/CCITT against the init packet's),
// activate and reset: the watch then runs the image it kept, its firmware version that of the init
// packet (app version major<<8|minor). Left without a DFU link for 20 s it resets to the old firmware.
package watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.UUID;

class DfuTarget extends BluetoothGattCallback {
    static final UUID SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID CP = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    private final Watch watch;
    private final String mac;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final long since = SystemClock.uptimeMillis();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic cp;
    private ByteArrayOutputStream init = new ByteArrayOutputStream(), image = new ByteArrayOutputStream();
    private int step, size, prn, packets;

    DfuTarget(Watch watch) {
        this.watch = watch;
        String[] m = watch.mac.split(":");
        mac = watch.mac.substring(0, 15) + String.format("%02X", Integer.parseInt(m[5], 16) + 1 & 0xff);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName("DfuTarg");
        shadowOf(device).setGattConnectionInterceptor(this::connecting);
        log("bootloader: DfuTarg at " + mac);
        main.post(this::advertise);
    }

    private void log(String s) {
        main.post(() -> watch.log.add(s));
    }

    private void advertise() {
        if (watch.dfu != this) return;
        if (gatt == null && SystemClock.uptimeMillis() - since > 20000) {
            reset("no DFU: back to firmware " + watch.firmware);
            return;
        }
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        for (ScanCallback c : gatt != null || scanner == null ? new ArrayList<ScanCallback>() : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            c.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, watch.rssi, SystemClock.elapsedRealtimeNanos()));
        }
        main.postDelayed(this::advertise, 1000);
    }

    private void connecting(BluetoothGatt g) {
        ShadowBluetoothGatt s = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        cp = new BluetoothGattCharacteristic(CP, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        cp.addDescriptor(new BluetoothGattDescriptor(Watch.CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(cp);
        service.addCharacteristic(new BluetoothGattCharacteristic(PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        s.addDiscoverableService(service);
        s.allowCharacteristicNotification(cp);
        app = s.getGattCallback();
        s.setGattCallback(this);
        main.postDelayed(() -> {
            if (watch.dfu == this && gatt == null && !s.isClosed()) {
                gatt = g;
                log("DfuTarg link up");
                s.notifyConnection(mac);
            }
        }, 300);
    }

    /** Back to the application (the new one after an update): the link drops, the watch advertises again. */
    private void reset(String why) {
        log(why);
        main.postDelayed(() -> {
            if (gatt != null) shadowOf(gatt).notifyDisconnection(mac);
            watch.dfu = null;
        }, 200);
    }

    private void respond(byte... r) {
        main.post(() -> {
            if (watch.dfu != this || gatt == null) return;
            watch.log.add("DfuTarg → " + Watch.hex(r));
            cp.setValue(r);
            app.onCharacteristicChanged(gatt, cp);
        });
    }

    // The phone hears of each event later, as from the Bluetooth thread (the shadow calls back at once, and
    // Nordic's library waits for the callback only after its call returns).
    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (newState == 0 && g == gatt) gatt = null;
        main.post(() -> app.onConnectionStateChange(g, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        main.post(() -> app.onServicesDiscovered(g, status));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        main.post(() -> app.onDescriptorWrite(g, d, status));
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        main.post(() -> app.onMtuChanged(g, mtu, status));
    }

    @Override
    public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) {
        main.post(() -> app.onPhyUpdate(g, tx, rx, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        byte[] v = c.getValue().clone();
        if (c.getUuid().equals(CP)) {
            log("DfuTarg ← " + Watch.hex(v));
            control(v);
        } else if (step == 1) {
            size = ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN).getInt(8);
            step = 0;
            respond((byte) 0x10, (byte) 1, (byte) (v.length == 12 && size > 0 ? 1 : 4));
        } else if (step == 2) {
            init.write(v, 0, v.length);
        } else if (step == 3) {
            image.write(v, 0, v.length);
            packets++;
            if (image.size() >= size) {
                log("DfuTarg ← image, " + image.size() + " bytes");
                respond((byte) 0x10, (byte) 3, (byte) (image.size() == size ? 1 : 4));
                step = 0;
            } else if (prn > 0 && packets % prn == 0) {
                respond(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x11).putInt(image.size()).array());
            }
        }
        main.post(() -> app.onCharacteristicWrite(g, c, status));
    }

    private void control(byte[] v) {
        switch (v[0]) {
            case 1: // start: the image sizes (SoftDevice, bootloader, application) follow on the packet characteristic
                step = 1;
                break;
            case 2: // init packet: 0 its start, 1 its end
                if (v[1] == 0) init.reset();
                step = v[1] == 0 ? 2 : 0;
                if (v[1] == 1) respond((byte) 0x10, (byte) 2, (byte) (init.size() >= 14 ? 1 : 4));
                break;
            case 8:
                prn = v[1] & 0xff | (v[2] & 0xff) << 8;
                break;
            case 3:
                image.reset();
                packets = 0;
                step = 3;
                break;
            case 4: {
                byte[] d = init.toByteArray();
                int crc = d[d.length - 2] & 0xff | (d[d.length - 1] & 0xff) << 8;
                respond((byte) 0x10, (byte) 4, (byte) (crc16(image.toByteArray()) == crc ? 1 : 5));
                break;
            }
            case 5: {
                byte[] d = init.toByteArray();
                watch.image = image.toByteArray();
                watch.firmware = (d[5] & 0xff) + "." + (d[4] & 0xff);
                reset("activated: firmware " + watch.firmware + ", " + watch.image.length + " bytes");
                break;
            }
            case 6:
                reset("reset: back to firmware " + watch.firmware);
                break;
            default:
                respond((byte) 0x10, v[0], (byte) 3);
        }
    }

    /** CRC-16/CCITT (0x1021, from 0xFFFF), as the legacy init packet carries it. */
    static int crc16(byte[] data) {
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int k = 0; k < 8; k++) crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xffff : crc << 1 & 0xffff;
        }
        return crc;
    }
}
