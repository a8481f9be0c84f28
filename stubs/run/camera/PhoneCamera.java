// Stand-in for the phone's cameras (a device), the run's host side: Robolectric's ShadowCamera with
// a back camera (mounted at 90°) and a front one (270°); takePicture hands the JPEG callback a frame
// it draws at the picture size of the camera's parameters, turned as that camera's sensor sees it.
// While another app holds the cameras (held), opening one fails and a picture from one open fails.
package camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    private static int shots;
    /** Another app holds the cameras. */
    public static boolean held;
    @RealObject private Camera real;

    /** Gives the phone its cameras (-Dcameras=N, 2 by default: back then front; 0 = none) and its media store. */
    public static void install(Application app) {
        int n = Integer.getInteger("cameras", 2);
        for (int i = 0; i < n; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i;
            info.orientation = mounting(i);
            addCameraInfo(i, info);
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, n > 0);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** The sensor's fixed turn (ShadowCamera's setDisplayOrientation overwrites CameraInfo.orientation). */
    private static int mounting(int facing) {
        return facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
    }

    @Implementation
    protected static Camera open(int cameraId) {
        if (held) throw new RuntimeException("Fail to connect to camera service");
        return ShadowCamera.open(cameraId);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (held) throw new RuntimeException("takePicture failed");
        if (shutter != null) shutter.onShutter();
        if (raw != null) raw.onPictureTaken(null, real);
        Camera.Size size = real.getParameters().getPictureSize();
        int w = size.width, h = size.height;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(getLastOpenedCameraId(), info);
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(frame);
        // the scene stands upright for a phone held upright: the sensor sees it turned back by its mounting
        c.rotate(-mounting(info.facing), w / 2f, h / 2f);
        c.translate((w - h) / 2f, (h - w) / 2f);
        Paint p = new Paint();
        c.drawColor(0xFF87CEEB);
        p.setColor(0xFF228B22);
        c.drawRect(0, w * 2 / 3f, h, w, p);
        p.setColor(0xFFFFD700);
        c.drawCircle(h / 5f, w / 8f, h / 10f, p);
        p.setColor(0xFFFFFFFF);
        p.setTextSize(h / 8f);
        c.drawText("#" + ++shots + (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? " back" : " front"), h / 10f, w * 0.9f, p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), real);
    }
}
