/*
 * Checks the watch upgrade paths: the device tab's update check, firmware sent through Nordic's
 * DFU service, resource files sent as frames, cancel and a failed download. Before each test a
 * VendorServer becomes the app's proxy, the BTBleManager singleton and the scan are reset, and a
 * fresh Watch is recorded in shared preferences as device TD18 and connected. The update check
 * picks a status from the watch's firmware and the stored device name and starts
 * DFUUpgradeActivity with download URLs under FILES. run polls with a 30 s wall-clock limit, and
 * every activity built through open is destroyed after the test.
 */
package com.hw.watch.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.example.btblelib.BTBleManager;
import com.hw.watch.R;
import com.hw.watch.ble.BleScan;
import com.hw.watch.dialog.PromptDialog;
import com.hw.watch.service.DfuService;
import com.hw.watch.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import no.nordicsemi.android.dfu.DfuBaseService;
import server.VendorServer;
import watch.Watch;

/** The watch's upgrade: the update check, Nordic's DFU, the resource frames, a failed download and cancel. */
@RunWith(RobolectricTestRunner.class)
public class DFUUpgradeTest {
    /**
     * Base of the download URLs that the server returns and the tests pass as extras.
     */
    private static final String FILES = "https://203.0.113.10/files/";
    private final Application app = RuntimeEnvironment.getApplication();
    private VendorServer server;
    private Watch watch;
    /**
     * Every controller set up through open, so stop can destroy them in order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        server = new VendorServer().useAsProxy();
        BleScan.getInstance().stopScan();
        // The singleton keeps state across tests, so the resource flag is cleared and any older
        // connection dropped.
        BTBleManager.getInstance().setResourceUpgrade(false);
        BTBleManager.getInstance().disconnect();
        watch = Watch.start(null);
        SharedPreferencesUtils.setDeviceName(app, "TD18");
        SharedPreferencesUtils.setDeviceAddress(app, watch.mac);
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        run(() -> BTBleManager.getInstance().isConnect == 1);
    }

    @After
    public void stop() {
        server.stop();
        for (ActivityController<?> c : opened) c.pause().stop().destroy(); // the tab fragments are static
    }

    @Test
    public void updateCheckAnswersByStatus() throws Exception {
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class)).get();
        main.findViewById(R.id.rb_main_device).performClick();
        // Three seconds of looper time for the device tab to settle after the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Watch firmware 1.3 answers with the already-latest toast and starts nothing.
        watch.firmware = "1.3";
        check(main);
        run(() -> "Already the latest version".equals(ShadowToast.getTextOfLatestToast()));

        // Firmware 1.2 starts the upgrade screen with status "2" and only the ota URL.
        watch.firmware = "1.2";
        check(main);
        Intent firmware = started();
        assertEquals("2", firmware.getStringExtra("status"));
        assertEquals(FILES + "ota.zip", firmware.getStringExtra("otaUrl"));

        // Device name TD19 gives status "3" with both the ota and the resource URLs.
        SharedPreferencesUtils.setDeviceName(app, "TD19");
        check(main);
        Intent resource = started();
        assertEquals("3", resource.getStringExtra("status"));
        assertEquals(FILES + "ota.zip", resource.getStringExtra("otaUrl"));
        assertEquals(FILES + "resource.bin", resource.getStringExtra("resourceUrl"));
    }

    @Test
    public void firmwareGoesThroughNordicDfuToTheWatch() throws Exception {
        DFUUpgradeActivity a = open("2", null);
        a.findViewById(R.id.btn_dfu_upgrade).performClick();
        Intent[] dfu = new Intent[1];
        // Other started services are skipped until the DfuService intent appears.
        run(() -> (dfu[0] = shadowOf(app).getNextStartedService()) != null && dfu[0].getComponent().getClassName().equals(DfuService.class.getName()));
        assertEquals("C8:4F:0E:1B:22:7B", dfu[0].getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));

        // as Android runs it: onHandleIntent on the service's own thread, "/" the working directory
        Object fs = field(File.class, "fs").get(null);
        Object dir = field(fs.getClass(), "userDir").get(fs);
        // java.io.File's internal working directory is swapped to "/" through reflection and
        // restored in finally, so relative paths resolve against the root during the service run.
        field(fs.getClass(), "userDir").set(fs, "/");
        try {
            // startCommand(flags 0, startId 1) runs the service for the captured intent.
            Robolectric.buildService(DfuService.class, dfu[0]).create().startCommand(0, 1);
            // The finished prompt dialog marks the end of the DFU run.
            run(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            field(fs.getClass(), "userDir").set(fs, dir);
        }
        // The watch now reports 1.3 and holds the 2048-byte image it was sent.
        assertEquals("1.3", watch.firmware);
        assertEquals(2048, watch.image.length);
        assertEquals("Upgrade finished", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_title)).getText());
    }

    @Test
    public void resourcesGoToTheWatchInFrames() throws Exception {
        DFUUpgradeActivity a = open("3", FILES + "resource.bin");
        a.findViewById(R.id.btn_dfu_upgrade).performClick();
        // Resources are sent only after the prompt is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_confirm).performClick();
        TextView progress = a.findViewById(R.id.tv_progress);
        run(() -> watch.resources != null && "100/100".equals(progress.getText().toString()));
        // Everything received must equal, byte for byte, the file the server serves.
        assertArrayEquals(Files.readAllBytes(VendorServer.DIR.resolve("files/resource.bin")), watch.resources);
    }

    @Test
    public void cancelOrAFailedDownloadKeepsTheButtonAndTheFailureIsSaid() throws Exception {
        DFUUpgradeActivity a = open("3", FILES + "missing.bin");
        a.findViewById(R.id.btn_dfu_upgrade).performClick();
        // Cancel leaves the resource-upgrade flag off.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_cancel).performClick();
        assertFalse(BTBleManager.getInstance().isResourceUpgrade());

        a.findViewById(R.id.btn_dfu_upgrade).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // missing.bin cannot be downloaded, so the failure is toasted and the button opens the
        // prompt again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_prompt_confirm).performClick();
        run(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.btn_dfu_upgrade).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resourceFramesCarry17BytesEachThenTheEndFrame() throws Exception {
        // Each post is recorded as what:arg1/arg2.
        List<String> posted = new ArrayList<>();
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                posted.add(m.what + ":" + m.arg1 + "/" + m.arg2);
            }
        };
        // 35 bytes valued 1 to 35 split as 17 + 17 + 1, giving three data frames before the end
        // frame.
        byte[] content = new byte[35];
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i + 1);
        int before = watch.received.size();
        BTBleManager.getInstance().resourceUpgrade(content, h);
        run(() -> posted.size() == 4);

        // Each frame is aa c0, an index byte, then 17 data bytes, the last zero-padded; the end
        // frame has index ff and 17 zeros.
        assertEquals(Arrays.asList("aa c0 00 01 02 03 04 05 06 07 08 09 0a 0b 0c 0d 0e 0f 10 11",
                "aa c0 01 12 13 14 15 16 17 18 19 1a 1b 1c 1d 1e 1f 20 21 22", "aa c0 02 23" + " 00".repeat(16), "aa c0 ff" + " 00".repeat(17)),
                watch.received.subList(before, watch.received.size()).stream().map(Watch::hex).collect(Collectors.toList()));
        // Progress 1001 carries frame number and total 3; 1002 with 0/0 follows the end frame.
        assertEquals(Arrays.asList("1001:1/3", "1001:2/3", "1001:3/3", "1002:0/0"), posted);
    }

    private static void check(MainActivity main) throws InterruptedException {
        // Waits until no dialog shows, so the tap reaches the firmware row.
        run(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.rl_item3_firmware_upgrade).performClick();
    }

    private DFUUpgradeActivity open(String status, String resourceUrl) {
        Intent i = new Intent(app, DFUUpgradeActivity.class).putExtra("status", status).putExtra("otaUrl", FILES + "ota.zip");
        if (resourceUrl != null) i.putExtra("resourceUrl", resourceUrl);
        return open(Robolectric.buildActivity(DFUUpgradeActivity.class, i)).get();
    }

    private <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> c) {
        opened.add(c.setup());
        return c;
    }

    private Intent started() throws InterruptedException {
        Intent[] i = new Intent[1];
        // Intents for other activities are skipped.
        run(() -> (i[0] = shadowOf(app).getNextStartedActivity()) != null && i[0].getComponent().getClassName().equals(DFUUpgradeActivity.class.getName()));
        return i[0];
    }

    /** Lets the looper and the background work (HTTP, the DFU thread) run until the condition holds. */
    private static void run(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time and gives 100 ms of looper time, failing with
        // "timed out" after 30 s.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Throws NoSuchFieldException when the class declares no field of that name.
     */
    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
