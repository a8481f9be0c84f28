// Stand-in for the watch, a device: a plain simulation of it behind Android's BLE API as Robolectric
// shadows it. While in range and not connected it advertises its name and MAC to each running LE
// scan once a second; it takes GATT connections (the Nordic UART service BTBleManager names) and
// answers each command written with the report BTDataParse reads, built from the state below.
//   Watch w = Watch.start(FILE or null);  state: the public fields, or set("key=value") as the
//   file's lines (name, mac, rssi, inRange, battery, firmware, hours, sleep, live, vitals; README);
//   w.received: each packet written to it; w.log: both ways as text ("← 14", "→ 94 4c");
//   w.send("53"): an unsolicited report; w.drop(): the link is lost. A new command: a case in answer().
//   An empty frame (the OTA-mode command): it drops the link and its bootloader (DfuTarget) takes DFU.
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
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.UUID;

public class Watch {
    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public String name = "TD18", mac = "C8:4F:0E:1B:22:7A", firmware = "1.2";
    public int rssi = -61, battery = 76;
    public boolean inRange = true;
    /** Today's hours {hour, steps, kcal, metres}; last night's sleep {hour, minute, minutes, quality 1 deep 2 light 3 awake}. */
    public List<int[]> hours = new ArrayList<>(), sleep = new ArrayList<>();
    /** Steps, kcal and metres so far today (the 0xb2 report). */
    public int[] live = {0, 0, 0};
    /** Live measurement readings {heart rate, systolic, diastolic, SpO2}, sent one a second after a 0x60 start. */
    public List<int[]> vitals = new ArrayList<>();
    private int measuring;
    /** As last written: 0x51 (1 = the watch rings), 0x52 (1 = camera mode), 0x01's byte 10 (1 = 12-hour clock), 0x38 01 (1 = cycle reminder on),
     *  0x3a's day of the pregnancy (its two bytes added, as FemaleActivity splits it). */
    public int finding, camera, hour12, notice, gestation;
    public final List<byte[]> received = new ArrayList<>();
    public final List<String> log = new ArrayList<>();
    /** The face shown (0x20 sets and reads it). */
    public int face;

    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private Link link;
    private long sendAt;
    /** In DFU mode (after the OTA-mode command, an empty frame): its bootloader (DfuTarget); the image it last took. */
    DfuTarget dfu;
    public byte[] image;
    /** The resources last received in AA C0 frames (17 bytes each, up to the end frame AA C0 FF). */
    public byte[] resources;
    private final ByteArrayOutputStream resourceIn = new ByteArrayOutputStream();

    public static Watch start(String file) throws IOException {
        Watch w = new Watch();
        if (file != null) {
            for (String line : Files.readAllLines(Paths.get(file))) {
                if (line.contains("=") && !line.trim().startsWith("#")) w.set(line);
            }
        }
        // the phone's side of the radio: Bluetooth LE present and on
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        w.device = adapter.getRemoteDevice(w.mac);
        shadowOf(w.device).setName(w.name);
        shadowOf(w.device).setGattConnectionInterceptor(w::connecting);
        w.main.post(w::advertise);
        return w;
    }

    public void set(String keyValue) {
        String k = keyValue.split("=", 2)[0].trim(), v = keyValue.split("=", 2)[1].trim();
        switch (k) {
            case "name": name = v; break;
            case "mac": mac = v; break;
            case "firmware": firmware = v; break;
            case "rssi": rssi = Integer.parseInt(v); break;
            case "battery": battery = Integer.parseInt(v); break;
            case "inRange": inRange = Boolean.parseBoolean(v); if (!inRange) drop(); break;
            case "hours": hours = rows(v); break;
            case "sleep": sleep = rows(v); break;
            case "live": live = rows(v).get(0); break;
            case "vitals": vitals = rows(v); break;
            default: throw new IllegalArgumentException("the watch keeps no " + k);
        }
    }

    /** "7:820:33:610 8:2400:96:1790" → {7, 820, 33, 610}, {8, 2400, 96, 1790} */
    private static List<int[]> rows(String v) {
        List<int[]> rows = new ArrayList<>();
        for (String row : v.trim().split("\\s+")) {
            if (!row.isEmpty()) rows.add(Arrays.stream(row.split(":")).mapToInt(Integer::parseInt).toArray());
        }
        return rows;
    }

    public boolean connected() {
        return link != null && shadowOf(link.gatt).isConnected();
    }

    /** Sends a report of its own (e.g. "53" find the phone); dropped while not connected. */
    public void send(String hex) {
        report(bytes(hex));
    }

    /** The link is lost (the watch stays in range and advertises again). */
    public void drop() {
        if (!connected()) return;
        Link l = link;
        link = null;
        log.add("link lost");
        shadowOf(l.gatt).notifyDisconnection(mac);
    }

    private void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (inRange && dfu == null && !connected() && scanner != null) {
            for (ScanCallback c : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
                c.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos()));
            }
        }
        main.postDelayed(this::advertise, 1000);
    }

    /** The phone opens a GATT connection: the watch offers its service and, in range, connects. */
    private void connecting(BluetoothGatt gatt) {
        ShadowBluetoothGatt s = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        s.addDiscoverableService(service);
        s.allowCharacteristicNotification(notify);
        Link l = new Link(gatt, s.getGattCallback(), notify);
        s.setGattCallback(l);
        main.postDelayed(() -> {
            if (inRange && dfu == null && !s.isClosed() && !connected()) {
                link = l;
                log.add("link up");
                s.notifyConnection(mac);
            }
        }, 300);
    }

    private void report(byte[] r) {
        Link l = link;
        sendAt = Math.max(sendAt, SystemClock.uptimeMillis()) + 20;
        main.postAtTime(() -> {
            if (l == null || l != link || !connected() || !l.notifying) return;
            log.add("→ " + hex(r));
            l.notify.setValue(r);
            l.app.onCharacteristicChanged(l.gatt, l.notify, r);
        }, sendAt);
    }

    /** The reports that answer a command written to the watch (none for a setting). */
    protected List<byte[]> answer(byte[] c) {
        List<byte[]> out = new ArrayList<>();
        switch (c.length == 0 ? -1 : c[0] & 0xff) {
            case 0x14:
                out.add(new byte[]{(byte) 0x94, (byte) battery});
                break;
            case 0x1f:
                out.add(ByteBuffer.allocate(14).put(0, (byte) 0x9f).put(12, (byte) Integer.parseInt(firmware.split("\\.")[0]))
                        .put(13, (byte) Integer.parseInt(firmware.split("\\.")[1])).array());
                break;
            case 0x21:
                out.add(new byte[]{(byte) 0xa1});
                break;
            case 0x31:
                if (c[1] == 1) out.add(ByteBuffer.allocate(12).put((byte) 0xb2).put((byte) 0).putInt(live[0]).putShort((short) live[1]).putInt(live[2]).array());
                break;
            case 0x13:
                for (int[] h : day(c) == 0 ? hours : new ArrayList<int[]>()) {
                    out.add(ByteBuffer.allocate(15).put(c, 0, 4).put(0, (byte) 0x93).put((byte) h[0]).putInt(h[1]).putShort((short) h[2]).putInt(h[3]).array());
                }
                out.add(ByteBuffer.allocate(15).put((byte) 0x93).put(c, 1, 3).put((byte) 0xff).array());
                break;
            case 0x15:
                // a record holds two segments: start, minutes, quality of each (the second's start as "end")
                List<int[]> night = day(c) == 0 ? sleep : new ArrayList<>();
                for (int i = 0; i < night.size(); i += 2) {
                    int[] a = night.get(i), b = i + 1 < night.size() ? night.get(i + 1) : new int[]{a[0], a[1] + a[2], 0, 0};
                    out.add(ByteBuffer.allocate(15).put((byte) 0x95).put((byte) 0).put((byte) (i / 2)).putInt(at(c, a)).put((byte) a[2])
                            .put((byte) a[3]).putInt(at(c, b)).put((byte) b[2]).put((byte) b[3]).array());
                }
                out.add(ByteBuffer.allocate(15).put((byte) 0x95).put((byte) 0xff).put((byte) 0xff).array());
                break;
            case 0x01:
                hour12 = c[10];
                break;
            case 0x60: { // [60, type, 1 start / 0 stop]: a reading a second [e1, hr, sbp, dbp, spo2, avg, max, min], then the end [e0, type, 0]
                int run = ++measuring, n = c[2] == 1 ? vitals.size() : -1;
                for (int i = 0; i <= n; i++) {
                    IntSummaryStatistics hr = vitals.subList(0, Math.min(i + 1, n)).stream().mapToInt(x -> x[0]).summaryStatistics();
                    int[] v = i < n ? vitals.get(i) : null;
                    byte[] r = v == null ? new byte[]{(byte) 0xe0, c[1], 0} : new byte[]{(byte) 0xe1, (byte) v[0], (byte) v[1],
                            (byte) v[2], (byte) v[3], (byte) hr.getAverage(), (byte) hr.getMax(), (byte) hr.getMin()};
                    main.postDelayed(() -> { if (measuring == run) report(r); }, 1000L * (i + 1));
                }
                break;
            }
            case 0x51:
                finding = c[1];
                break;
            case 0x52:
                camera = c[1];
                break;
            case 0x38:
                if (c[1] == 1) notice = c[2];
                else out.add(new byte[]{0x38, 0, (byte) notice});
                break;
            case 0x3a:
                gestation = (c[1] & 0xff) + (c[2] & 0xff);
                break;
            // settings: the reminder block (02 02) is answered "done" (82 02 00); alarms (02 03) and do-not-disturb (02 04) get no answer
            case 0x02:
                if (c[1] == 0x02) out.add(new byte[]{(byte) 0x82, 0x02, 0x00});
                break;
            case 0x20: // [20, face, 1 read | 0 set]; read: [20, face, 0 (not a custom face)]
                if (c[2] == 1) out.add(new byte[]{0x20, (byte) face, 0});
                else face = c[1];
                break;
            case 0x71: // reset: the watch's records are cleared
                hours = new ArrayList<>();
                sleep = new ArrayList<>();
                live = new int[3];
                out.add(new byte[]{(byte) 0xf1});
                break;
            case 0xaa:
                if (c[2] != (byte) 0xff) resourceIn.write(c, 3, c.length - 3);
                else {
                    resources = resourceIn.toByteArray();
                    resourceIn.reset();
                    log.add("resources kept, " + resources.length + " bytes");
                }
                break;
            case -1:
                main.postDelayed(() -> {
                    if (dfu == null) {
                        drop();
                        dfu = new DfuTarget(this);
                    }
                }, 100);
                break;
            default:
                break;
        }
        return out;
    }

    /** Days from the date a command asks for ([op, yy, mm, dd]) to today. */
    private static int day(byte[] c) {
        Calendar asked = Calendar.getInstance();
        asked.set(2000 + c[1], c[2] - 1, c[3]);
        return (int) Math.round((Calendar.getInstance().getTimeInMillis() - asked.getTimeInMillis()) / 86400000.0);
    }

    /** Unix seconds of a sleep time {hour, minute} of the night that ends on the date asked (from 12:00 on, the evening before). */
    private static int at(byte[] c, int[] hm) {
        Calendar t = Calendar.getInstance();
        t.clear();
        t.set(2000 + c[1], c[2] - 1, c[3] - (hm[0] >= 12 ? 1 : 0), 0, 0);
        t.add(Calendar.MINUTE, hm[0] * 60 + hm[1]);
        return (int) (t.getTimeInMillis() / 1000);
    }

    public static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(s.length() > 0 ? " " : "").append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    public static byte[] bytes(String hex) {
        hex = hex.replaceAll("\\s", "");
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** One GATT connection: passes the shadow's events on to the app's callback, and takes its writes. */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == 0 && link == this) {
                link = null;
                log.add("link closed by the phone");
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue().clone();
            app.onCharacteristicWrite(g, c, status);
            received.add(v);
            log.add("← " + hex(v));
            for (byte[] r : answer(v)) report(r);
        }
    }
}
