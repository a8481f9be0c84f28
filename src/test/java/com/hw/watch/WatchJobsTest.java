/*
 * Opens the app's screens and BluetoothService under Robolectric and follows each device job
 * through FastBle and BTBleManager to a Watch made before every test, with VendorServer as HTTP
 * proxy where a job goes online. watchOn makes the watch, cancels any FastBle scan, drops any
 * BTBleManager link and grants location and Bluetooth permissions. close tears down opened screens
 * and points listed services at an idle handler. Tests advance the main looper with run(), and for
 * work on other threads loop with real sleeps until the awaited result shows. Singletons and
 * static fields outlive a test, so some are reset by reflection.
 */
package com.hw.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.example.btblelib.BTBleManager;
import com.example.btblelib.bean.BTSleepData;
import com.github.mikephil.charting.charts.BarChart;
import com.hw.watch.activity.DFUUpgradeActivity;
import com.hw.watch.activity.DeviceListActivity;
import com.hw.watch.activity.MainActivity;
import com.hw.watch.activity.OtherSettingActivity;
import com.hw.watch.ble.BleScan;
import com.hw.watch.entity.SleepDetailsEntity;
import com.hw.watch.greendao.MotionDetailsEntityDao;
import com.hw.watch.infCallback.SleepCallback;
import com.hw.watch.service.BluetoothService;
import com.hw.watch.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.VendorServer;
import watch.Watch;

/** The device jobs, from the screens through FastBle and BTBleManager to the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of screens built by open; close pauses, stops and destroys each.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Services a test created and left running; close replaces their mHandler.
     */
    private final List<BluetoothService> services = new ArrayList<>();
    private Watch watch;

    @Before
    public void watchOn() throws Exception {
        watch = Watch.start(null);
        BleManager.getInstance().cancelScan();
        BTBleManager.getInstance().disconnect();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void close() throws ReflectiveOperationException {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // the services are not destroyed, so their polling threads go on: their later ticks go to a handler that ignores them
        Field handler = BluetoothService.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        for (BluetoothService s : services) handler.set(s, new Handler(Looper.getMainLooper()));
    }

    private void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private <T extends Activity> T open(Class<T> cls) {
        // setup() drives the activity through create, start and resume until visible; the
        // controller is kept for close.
        opened.add(Robolectric.buildActivity(cls).setup());
        return cls.cast(opened.get(opened.size() - 1).get());
    }

    private void connect() {
        // The watch is saved as the bound device before the link is made, as a tap in the scan
        // screen leaves it.
        SharedPreferencesUtils.setDeviceName(app, watch.name);
        SharedPreferencesUtils.setDeviceAddress(app, watch.mac);
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        run(1000);
    }

    /** Lets the sync's HTTP and BLE work run until the watch got a command with that opcode. */
    private void untilReceived(int opcode) throws InterruptedException {
        // Up to 1000 rounds of 20 ms real sleep and 100 ms of looper time; on timeout it just
        // returns and the caller's assert fails.
        for (int i = 0; i < 1000 && watch.received.stream().noneMatch(c -> c[0] == opcode); i++) {
            Thread.sleep(20);
            run(100);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsTheWatchOnceAndATapBindsIt() {
        ListView list = open(DeviceListActivity.class).findViewById(R.id.lv_device_scan);
        // Four seconds of scanning give a single row for the watch.
        run(4000);
        assertEquals(1, list.getCount());
        assertEquals("-61 dBm", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_device_rssi)).getText());

        // Tapping row 0 binds and connects it; the next screen is started with ActivitySource
        // DeviceListActivity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        run(1000);
        assertEquals("TD18 " + watch.mac, SharedPreferencesUtils.getDeviceName(app) + " " + SharedPreferencesUtils.getDeviceAddress(app));
        assertEquals(1, BTBleManager.getInstance().isConnect);
        assertEquals("DeviceListActivity", shadowOf(app).getNextStartedActivity().getStringExtra("ActivitySource"));
    }

    @Test
    public void noWatchInRangeLeavesTheListEmpty() {
        watch.inRange = false;
        DeviceListActivity list = open(DeviceListActivity.class);
        // Six seconds let the scan end, so the status shows search_completed with no rows.
        run(6000);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_device_scan)).getCount());
        assertEquals(app.getString(R.string.search_completed), text(list, R.id.tv_device_search_status));
    }

    @Test
    public void serviceReconnectsAfterTheLinkDrops() throws InterruptedException {
        connect();
        watch.drop();
        run(100);
        assertEquals(0, BTBleManager.getInstance().isConnect);
        // The service's polling thread reconnects; the loop sleeps in real time so that thread
        // runs, checking the link after each round.
        services.add(Robolectric.buildService(BluetoothService.class).create().get());
        for (int i = 0; i < 1000 && BTBleManager.getInstance().isConnect == 0; i++) {
            Thread.sleep(10);
            run(100);
        }
        assertEquals(1, BTBleManager.getInstance().isConnect);
    }

    @Test
    public void serviceReconnectsOnceAScanOfAnotherScreenEnds() throws ReflectiveOperationException, InterruptedException {
        // statics: an earlier test's scan may have ended unseen, or found the watch (then the next tick comes 20 s later)
        Field scanning = BluetoothService.class.getDeclaredField("isScaning");
        scanning.setAccessible(true);
        scanning.set(null, false);
        Field found = BluetoothService.class.getDeclaredField("flag");
        found.setAccessible(true);
        found.set(null, 0);
        connect();
        watch.drop();
        run(100);
        BleScan.getInstance().searchBleDevices(new BleScanCallback() { // as the upgrade screen looks for the bootloader
            public void onScanStarted(boolean success) {}
            public void onScanning(BleDevice device) {}
            public void onScanFinished(List<BleDevice> found) {}
        });
        // The service is made while that scan runs; the link coming back shows it reconnected once
        // the scan ended.
        services.add(Robolectric.buildService(BluetoothService.class).create().get());
        for (int i = 0; i < 1000 && BTBleManager.getInstance().isConnect == 0; i++) {
            Thread.sleep(10);
            run(100);
        }
        assertEquals(1, BTBleManager.getInstance().isConnect);
    }

    @Test
    public void deviceTabShowsTheWatchAndUnbindClearsIt() {
        // The battery level 55 is shown as the progress bar's value.
        watch.battery = 55;
        connect();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_main_device).performClick();
        run(500);
        assertEquals(app.getString(R.string.mac_address) + watch.mac, text(main, R.id.tv_item3_mac_address));
        assertEquals(app.getString(R.string.firmware_version) + ": 1.2", text(main, R.id.tv_item3_app_version));
        assertEquals(55, ((ProgressBar) main.findViewById(R.id.pb_item3_electricity)).getProgress());

        // The same label that shows the device unbinds it: address preference empty, watch off,
        // label add_device.
        main.findViewById(R.id.tv_item3_connect_device).performClick();
        run(500);
        assertEquals("", SharedPreferencesUtils.getDeviceAddress(app));
        assertEquals(false, watch.connected());
        assertEquals(app.getString(R.string.add_device), text(main, R.id.tv_item3_connect_device));
    }

    @Test
    public void syncOnBindStoresTheHoursAndFillsTheCharts() throws Exception {
        // VendorServer proxies the app's HTTP; the token tok belongs to alice.
        VendorServer server = new VendorServer().useAsProxy();
        server.tokens.put("tok", "alice");
        SharedPreferencesUtils.setUserToken(app, "tok", 1);
        SharedPreferencesUtils.setTimeSystem(app, 0);
        // Hours 7 and 8, with 820 and 2400 steps in the second field.
        watch.set("hours=7:820:33:610 8:2400:96:1790");
        // Sleep from 23:00 in 60, 90 and 30 minutes: to 00:00, to 01:30, to 02:00, so shown as
        // 23:00-02:00.
        watch.set("sleep=23:00:60:1 00:00:90:2 01:30:30:3");
        try {
            connect();
            MainActivity main = open(MainActivity.class);
            // A new intent from the scan screen starts the sync, as after a bind.
            opened.get(0).newIntent(new Intent(app, MainActivity.class).putExtra("ActivitySource", "DeviceListActivity"));
            // Waits for the sleep request 0x15, then half a second so the results are stored and
            // drawn.
            untilReceived(0x15);
            run(500);
            assertTrue(watch.received.stream().anyMatch(c -> Watch.hex(c).equals("21 01 00 0e 01 00 09")));
            // Time system 0 in preferences reaches the watch as hour12 1.
            assertEquals(1, watch.hour12);
            MotionDetailsEntityDao dao = MyApplication.instance.getDaoSession().getMotionDetailsEntityDao();
            // Row 1 of this watch's stored hours is hour 8, as is chart entry 8.
            assertEquals(2400, dao.queryBuilder().where(MotionDetailsEntityDao.Properties.Address.eq(watch.mac)).list().get(1).getStep());
            BarChart chart = main.findViewById(R.id.bc_motion);
            assertEquals(2400f, chart.getData().getDataSets().get(0).getEntryForIndex(8).getY(), 0);
            assertEquals("23:00-02:00", text(main, R.id.tv_time_start) + "-" + text(main, R.id.tv_time_end));
        } finally {
            server.stop();
        }
    }

    /** A finger pulled down the health tab, from a tenth to nine tenths of its height. */
    private void pull(Activity a) {
        View v = a.findViewById(R.id.srl_bracelet_data);
        // On a view 1000 px high the finger goes down at 100 and lifts at 900.
        float x = v.getWidth() / 2f, top = v.getHeight() * .1f, end = v.getHeight() * .9f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, top, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, end, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, x, end, 0));
        run(100);
    }

    @Test
    public void pullOnTheHealthTabSaysNotConnectedThenSyncsTheBoundWatch() throws Exception {
        VendorServer server = new VendorServer().useAsProxy();
        try {
            MainActivity main = open(MainActivity.class);
            pull(main);
            // Unconnected, the pull only toasts; once connected the same pull sends the motion
            // request 0x13.
            assertEquals(app.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
            connect();
            pull(main);
            untilReceived(0x13);
            assertTrue(watch.received.stream().anyMatch(c -> c[0] == 0x13));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSyncSendsTheWeatherOfWhereThePhoneIs() throws Exception {
        VendorServer server = new VendorServer().useAsProxy();
        server.tokens.put("tok", "alice");
        SharedPreferencesUtils.setUserToken(app, "tok", 1);
        List<String> frames = new ArrayList<>();
        try {
            connect();
            open(MainActivity.class);
            // Two positions in turn, each expected to give its own weather frame.
            for (double[] at : new double[][]{{52.5, 13.4}, {1.3, 103.8}}) {
                Location here = new Location(LocationManager.GPS_PROVIDER);
                here.setLatitude(at[0]);
                here.setLongitude(at[1]);
                shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
                // Cleared so the first 0x21 found below is this round's.
                watch.received.clear();
                opened.get(0).newIntent(new Intent(app, MainActivity.class).putExtra("ActivitySource", "DeviceListActivity"));
                untilReceived(0x21);
                watch.received.stream().filter(c -> c[0] == 0x21).findFirst().ifPresent(c -> frames.add(Watch.hex(c)));
                run(10000); // the sync ends
            }
        } finally {
            server.stop();
        }
        assertEquals(Arrays.asList("21 03 00 04 04 01 01", "21 02 00 1f 05 00 1d"), frames);
    }

    @Test
    public void aFailedWeatherRequestStillSyncsTheWatch() throws Exception {
        connect(); // no server: the weather request fails
        open(MainActivity.class);
        opened.get(0).newIntent(new Intent(app, MainActivity.class).putExtra("ActivitySource", "DeviceListActivity"));
        untilReceived(0x15);
        // The motion request went out on the way to the sleep request waited for.
        assertTrue(watch.received.stream().anyMatch(c -> c[0] == 0x13));
    }

    @Test
    public void aSleepRecordWithoutASecondSegmentGivesOneSegment() {
        BTSleepData record = new BTSleepData(); // end time 0: no second segment
        record.setStartTime(1700000000000L);
        record.setDuration(60);
        record.setSleepQuality(1);
        List<SleepDetailsEntity> got = new ArrayList<>();
        new SleepCallback() {
            public void getSleepData(List<SleepDetailsEntity> list) {
                got.addAll(list);
            }
        }.btSleepCallback(Collections.singletonList(record));
        assertEquals(1, got.size());
    }

    @Test
    public void aDestroyedServiceStopsPolling() throws Exception {
        ServiceController<BluetoothService> c = Robolectric.buildService(BluetoothService.class).create();
        // The service's polling thread, read before destroy; it must end within the two-second
        // join.
        Field f = BluetoothService.class.getDeclaredField("mainThread");
        f.setAccessible(true);
        Thread polling = (Thread) f.get(c.get());
        c.destroy();
        polling.join(2000);
        assertFalse(polling.isAlive());
    }

    /**
     * Connects, opens the main screen and switches to the device tab.
     */
    private MainActivity deviceTab() {
        connect();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_main_device).performClick();
        run(500);
        return main;
    }

    @Test
    public void theFirmwareCheckAsksForTheWatchsOwnName() throws Exception {
        VendorServer server = new VendorServer().useAsProxy();
        // A TD18+ entry copied from TD18 and the watch renamed to it: the upgrade screen opening
        // shows the check found the device under the watch's own name.
        server.data.getJSONObject("devices").put("TD18+", server.data.getJSONObject("devices").get("TD18"));
        watch.name = "TD18+";
        try {
            deviceTab().findViewById(R.id.rl_item3_firmware_upgrade).performClick();
            // Up to 50 rounds for the check's answer to start an activity.
            for (int i = 0; i < 50 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                Thread.sleep(20);
                run(100);
            }
            assertEquals(DFUUpgradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theFirmwareCheckEndsWithoutNetworkAndAfterTheScreenIsLeft() throws Exception {
        MainActivity main = deviceTab();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no network the check ends without leaving its dialog showing.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.rl_item3_firmware_upgrade).performClick();
        run(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Set only while the server is built, and cleared right after.
        System.setProperty("latency", "300");
        VendorServer server = new VendorServer().useAsProxy();
        System.clearProperty("latency");
        try {
            shadowOf(cm).setActiveNetworkInfo(network);
            main.findViewById(R.id.rl_item3_firmware_upgrade).performClick();
            run(500); // the watch told its version; the check is asked
            // The screen is destroyed while the answer is pending; the rounds below deliver it to
            // the destroyed screen's fragment, and the test passes if nothing throws.
            opened.remove(0).pause().stop().destroy();
            for (int i = 0; i < 20; i++) { // the answer comes to the left screen's fragment
                Thread.sleep(50);
                run(100);
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void liveStepsMoveTheRing() {
        connect();
        MainActivity main = open(MainActivity.class);
        // The live frame from the protocol test, 5000 steps, 200 calories, 4000 mileage, shown as
        // 5000, 63% and 3.49.
        watch.send("b2 00 00 00 13 88 00 c8 00 00 0f a0");
        run(100);
        assertEquals("5000 63% 3.49", text(main, R.id.ftv_step_number) + " " + text(main, R.id.tv_item1_step_progress)
                + " " + text(main, R.id.ftv_total_Kilometres));
    }

    @Test
    public void findTheWatchThenThePhone() {
        connect();
        // Find device sets watch.finding to 1; the dialog's positive button sets it back to 0.
        open(OtherSettingActivity.class).findViewById(R.id.rl_other_setting_find_device).performClick();
        run(100);
        assertEquals(1, watch.finding);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_positive).performClick();
        run(100);
        assertEquals(0, watch.finding);

        List<MediaPlayer> players = new ArrayList<>();
        // Each media source gets empty info so players can start, and each created player is
        // collected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        services.add(Robolectric.buildService(BluetoothService.class).create().get());
        // Report 53 from the watch, handled by the service just made, plays a sound and vibrates
        // the phone.
        watch.send("53");
        run(100);
        assertTrue(players.get(0).isPlaying());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
