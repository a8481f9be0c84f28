/*
 * Opens CameraActivity with PhoneCamera installed as the camera, fires the shutter from the screen
 * or from the watch, and follows the PreviewActivity intent that a saved picture produces. Saving
 * runs off the main thread, so started and await alternate real sleeps with advancing the main
 * looper. assertUpright reads the saved file back and checks its orientation from pixel colours.
 * The remaining tests cover PreviewActivity alone, flash cycling and the front camera, a camera
 * held by someone else, and a device with no camera.
 */
package com.hw.watch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.btblelib.BTBleManager;
import com.example.btblelib.callback.BTPhotoCallbackUtils;
import com.hw.watch.R;
import com.hw.watch.utils.ImageViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import camera.PhoneCamera;
import watch.Watch;

/** The remote shutter: pictures taken, turned upright, saved into DCIM/TAGWatch and previewed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneCamera.class)
public class CameraTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private CameraActivity open() {
        // Installed before the activity is built so it finds a camera when it opens.
        PhoneCamera.install(app);
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    /** Taps the shutter and waits for the saved picture's preview to be started. */
    private Intent shoot(CameraActivity camera) throws InterruptedException {
        camera.findViewById(R.id.iv_take_photo).performClick();
        return started();
    }

    private Intent started() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it popped.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the main looper and the saving thread run until done (5 s of the app's time at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms looper time, five seconds of app time; it does not fail on
        // timeout, so callers assert afterwards.
        for (int k = 0; k < 100 && !done.getAsBoolean(); k++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The stand-in's scene: sky on top, ground below, in a portrait picture. */
    private static void assertUpright(String path) {
        Bitmap b = ImageViewUtil.getBitmapByUrl(path);
        // Sampled on the centre column, 5 px below the top and 5 px above the bottom.
        int sky = b.getPixel(b.getWidth() / 2, 5), ground = b.getPixel(b.getWidth() / 2, b.getHeight() - 5);
        // A picture turned by 90° fails the portrait check, and one turned by 180° swaps the blue
        // and green tests.
        assertTrue(b.getHeight() > b.getWidth() && Color.blue(sky) > Color.green(sky) && Color.green(ground) > Color.blue(ground));
    }

    private static int iconColor(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        // The centre pixel serves as a fingerprint of which flash icon is shown.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void shutterSavesAnUprightPictureAndOpensItsPreview() throws Exception {
        Intent preview = shoot(open());

        String path = preview.getStringExtra("filePath");
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/TAGWatch"), new File(path).getParentFile());
        // Thirteen digits, a millisecond stamp, followed by .jpg.
        assertTrue(new File(path).getName().matches("\\d{13}\\.jpg"));
        assertUpright(path);
    }

    @Test
    public void previewShowsThePictureAndOkReturns() {
        PhoneCamera.install(app);
        // 960 by 1280, so the preview must show the file at full size, neither scaled nor rotated.
        String path = ImageViewUtil.saveBitmap(app, Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra("filePath", path)).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.id_iv_preview_photo)).getDrawable()).getBitmap();
        assertEquals(960, shown.getWidth());
        assertEquals(1280, shown.getHeight());
        preview.findViewById(R.id.id_iv_ok).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewOfAPictureNoLongerThereShowsNoneAndOkReturns() {
        // The file is never created; the preview must still open, and OK must close it.
        Intent gone = new Intent(app, PreviewActivity.class).putExtra("filePath", new File(app.getFilesDir(), "gone.jpg").getPath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, gone).setup().get();
        preview.findViewById(R.id.id_iv_ok).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void flashCyclesAndTheFrontCameraHasNoneButShootsUpright() throws Exception {
        CameraActivity camera = open();
        ImageView flash = camera.findViewById(R.id.iv_flash);
        int auto = iconColor(flash);
        flash.performClick();
        int off = iconColor(flash);
        // The second flash tap comes just over a second of real time later; the same wait precedes
        // the last shot in the held-camera test.
        Thread.sleep(1001);
        flash.performClick();
        int on = iconColor(flash);
        // Three different icons show that each tap moves to a new flash mode.
        assertTrue(auto != off && off != on && on != auto);

        camera.findViewById(R.id.iv_camera_switch).performClick();
        // Switching to the front camera hides the flash button.
        assertEquals(View.GONE, flash.getVisibility());
        assertUpright(shoot(camera).getStringExtra("filePath"));
    }

    @Test
    public void watchShutterShootsAndBackOrTheWatchLeavesPhotoMode() throws Exception {
        // A Watch exposing its mac, send and the frames it received.
        Watch watch = Watch.start(null);
        BTBleManager.getInstance().connectByMac(watch.mac, app);
        CameraActivity camera = open();
        // The connection completes in the background, so the flag is polled until it reads 1.
        await(() -> BTBleManager.getInstance().isConnect == 1);

        watch.send("a2");
        assertEquals(PreviewActivity.class.getName(), started().getComponent().getClassName());
        // Back while connected makes the app send a frame to the watch, checked against the last
        // one received.
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("52 00", Watch.hex(watch.received.get(watch.received.size() - 1)));
        // Only after this frame from the watch does the camera screen finish.
        watch.send("d2 00");
        await(camera::isFinishing);
        assertTrue(camera.isFinishing());
        // BTBleManager is a singleton, so the connection is dropped before the next test.
        BTBleManager.getInstance().disconnect();
    }

    /**
     * The camera is held while the screen opens, is released and pauses while the watch's shutter
     * fires, and is held again for a tap whose capture fails; a later normal shot must still reach
     * the preview.
     */
    @Test
    public void aCameraHeldElsewhereOrAShotWhilePausedLeavesTheShutterWorking() throws Exception {
        PhoneCamera.install(app);
        PhoneCamera.held = true;
        try {
            ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class).setup();
            PhoneCamera.held = false;
            c.pause();
            BTPhotoCallbackUtils.takePhoto(); // the watch's shutter, the camera released
            c.resume();
            PhoneCamera.held = true;
            c.get().findViewById(R.id.iv_take_photo).performClick(); // the capture fails
            PhoneCamera.held = false;
            Thread.sleep(1001);
            assertEquals(PreviewActivity.class.getName(), shoot(c.get()).getComponent().getClassName());
        } finally {
            // held is static, so it is cleared even on failure to keep later tests' camera free.
            PhoneCamera.held = false;
        }
    }

    @Test
    public void withoutACameraTheScreenCloses() {
        // No PhoneCamera.install here, so there is no camera, and create alone already finishes
        // the screen.
        assertTrue(Robolectric.buildActivity(CameraActivity.class).create().get().isFinishing());
    }
}
