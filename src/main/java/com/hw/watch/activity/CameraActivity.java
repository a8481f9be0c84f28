/*
 * Runs a full-screen, portrait photo screen on the legacy android.hardware.Camera API, opening the
 * camera in onResume and releasing it in onPause. A shot starts either from the on-screen shutter
 * or from the BTPhonePhotoCallback registered in initController. Both paths pass the static
 * safeToTakePicture guard before calling takePhonePic. The JPEG bytes from onPictureTaken are
 * posted to the Handler as SAVE_PHOTO, then rotated and saved by handleAndSaveBitmap. The saved
 * result is posted as TAKE_PHOTO_FINISH, which stores the path and opens PreviewActivity.
 * cameraPosition, cameraId, flashMode and the cached parameters are shared by the switch, flash
 * and reopen paths, so the chosen camera and flash mode are reapplied after a pause.
 */
package com.hw.watch.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.btblelib.callback.BTPhonePhotoCallback;
import com.example.btblelib.callback.BTPhotoCallbackUtils;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.receiver.PhoneStatusCallback;
import com.hw.watch.utils.CameraUtils;
import com.hw.watch.utils.ImageViewUtil;
import com.hw.watch.utils.OnViewClickListener;
import com.hw.watch.utils.ScreenSwitchUtils;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.CameraPreview;

import java.io.IOException;
import java.util.List;

/**
 * 拍照界面
 */
public class CameraActivity extends BaseActivity {

    private static final String TAG = CameraActivity.class.getSimpleName();
    private ImageView ivCameraSwitch;//切换前后摄像头
    private ImageView ivFlash;//闪光灯
    private ImageView ivTakePhoto;//拍照
    private ImageView ivAlbum;//打开相册
    private Camera mCamera;
    /**
     * Static, so the guard is shared by every instance. It is cleared before each capture and set
     * again only after the photo is saved, an empty result comes back, the capture fails or no
     * camera is open, so the on-screen and watch shutters cannot overlap.
     */
    private static boolean safeToTakePicture = true;//防止快速点击拍照
    /**
     * Message codes for the Handler below; startFocus also uses FOCUS_DURATION as its delay in
     * milliseconds.
     */
    private static final int FLAG_AUTO_FOCUS = 1001;
    private static final int TAKE_PHOTO_FINISH = 1002;
    private static final int FOCUS_DURATION = 1003;
    private static final int SAVE_PHOTO = 1004;
    private CameraPreview mCameraPreview;
    private ScreenSwitchUtils mScreenSwitchInstance;
    /**
     * Read by flashListener, startCamera and handleAndSaveBitmap; only changeCameraTwo changes it,
     * after the new camera has opened.
     */
    private int cameraPosition = 1;//0代表前置摄像头，1代表后置摄像头
    /**
     * Index passed to Camera.open. It is updated on every switch so that onResume reopens the same
     * camera after a release.
     */
    private int cameraId = 0;

    /**
     * 相机预览界面方向
     */
    private int orientationState = 0;

    /**
     * 手机闪光的模式 (off:关闭 auto:自动 on:点亮）
     */
    private String flashMode = "";


    /**
     * The Handler is created on the activity's thread, so every message is handled there,
     * including SAVE_PHOTO sent from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_AUTO_FOCUS:
                    // Runs FOCUS_DURATION ms after startFocus. It restarts the preview and
                    // autofocus with no callback, but only when a camera is open and its
                    // parameters report a flash mode.
                    if (mCamera != null) {
                        Camera.Parameters parameters = mCamera.getParameters();
                        if (!TextUtils.isEmpty(parameters.getFlashMode())) {
                            mCamera.startPreview();
                            mCamera.autoFocus(null);
                        }
                    }
                    break;
                case TAKE_PHOTO_FINISH:
                    // msg.obj is whatever ImageViewUtil.saveBitmap returned; when it is null,
                    // nothing is stored or opened.
                    if (msg.obj == null) {
                        return;
                    }
                    String mPicPath = msg.obj.toString();
                    Intent intent = new Intent(CameraActivity.this, PreviewActivity.class);
                    // The path is stored under the "camera" key, and the bitmap loaded from it
                    // replaces the thumbnail that handleAndSaveBitmap set earlier.
                    Bitmap bitmap = ImageViewUtil.getBitmapByUrl(mPicPath);
                    SharedPreferencesUtils.setParam(CameraActivity.this, "camera", mPicPath);

                    ivAlbum.setImageBitmap(bitmap);
                    intent.putExtra("filePath", mPicPath);
                    startActivity(intent);
                    break;

                case SAVE_PHOTO:
                    // These are the JPEG bytes handed over by onPictureTaken.
                    byte[] bytes = (byte[]) msg.obj;
                    handleAndSaveBitmap(bytes);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);
        initUriProblem();
        initController();

        // initController calls finish when the device has no camera and returns before the views
        // are found, so listeners are attached only while the activity is still running.
        if (!isFinishing()) initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mScreenSwitchInstance is created in initController before the hardware check, so it is
        // set even when the activity finishes early; onStop calls stop to end it.
        mScreenSwitchInstance.start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the camera that onPause releases.
        startCamera();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera and detaches it from the preview; cameraId, cameraPosition and
        // flashMode stay set for the next startCamera.
        releaseCamera();
    }


    @Override
    protected void onStop() {
        super.onStop();
        mScreenSwitchInstance.stop();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseCamera checks for null, so this second call after onPause does nothing.
        releaseCamera();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//退出拍照界面
        // Sends setPhotoMode with mode 0 and an empty status callback before leaving; the key
        // event still goes to the superclass, which handles the back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BleObtainData.getInstance().setPhotoMode(0, new PhoneStatusCallback() {
                @Override
                public void phoneStatus(int state) {

                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 避免FileUriExposedException
     */
    private void initUriProblem() {
        //避免FileUriExposedException
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    private void initController() {
        // Created before the hardware check so that onStart and onStop can use it even when finish
        // is called below.
        mScreenSwitchInstance = ScreenSwitchUtils.init(getApplicationContext());

        if (!CameraUtils.checkCameraHardware(this)) {
            finish();
            return;
        }
        // Re-armed here because the flag is static and may still be false from an earlier
        // instance.
        safeToTakePicture = true;
        mCameraPreview = findViewById(R.id.camera_preview);
        ivCameraSwitch = findViewById(R.id.iv_camera_switch);
        ivFlash = findViewById(R.id.iv_flash);
        ivTakePhoto = findViewById(R.id.iv_take_photo);
        ivAlbum = findViewById(R.id.iv_album);

        //相机拍照决策
        BTPhotoCallbackUtils.setCallBack(new BTPhonePhotoCallback() {
            @Override
            public void btTakePhotoCallback() {
                // Shares the guard with the on-screen shutter, so a watch trigger during a capture
                // only shows the busy toast.
                if (safeToTakePicture) {
                    safeToTakePicture = false;
                    takePhonePic();
                } else {
                    ToastUtils.show(getApplicationContext(), getString(R.string.photo_busy));
                }
            }

            @Override
            public void s3ExitPhoto() {
                //退出拍照模式
                finish();
            }
        });

    }

    private void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(backListener);
        ivCameraSwitch.setOnClickListener(cameraSwitchListener);
        ivFlash.setOnClickListener(flashListener);
        ivTakePhoto.setOnClickListener(takePhotoListener);
        ivAlbum.setOnClickListener(albumListener);
    }


    /**
     * 返回监听器
     */
    private OnViewClickListener backListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            BleObtainData.getInstance().setPhotoMode(0, new PhoneStatusCallback() {
                @Override
                public void phoneStatus(int state) {

                }
            });

            // finish runs 500 ms after the setPhotoMode request is issued, not at once as with the
            // back key.
            new Handler().postDelayed(() -> finish(), 500);

        }
    };

    /**
     * 前后摄像头视图切换事件
     */
    private OnViewClickListener cameraSwitchListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            changeCameraTwo();
        }
    };


    /**
     * 手机闪光灯事件
     */
    private OnViewClickListener flashListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            // For the front camera the flash is left unchanged and only a toast is shown.
            if (cameraPosition == 0) {
                ToastUtils.show(getApplicationContext(), getString(R.string.camera_no_flash));
            } else {
                toggleFlash();
            }
        }
    };

    private OnViewClickListener takePhotoListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            // Clears the static guard before starting, so a second tap or a watch trigger gets the
            // busy toast until the capture path sets it again.
            if (safeToTakePicture) {
                safeToTakePicture = false;
                takePhonePic();
            } else {
                ToastUtils.show(getApplicationContext(), getString(R.string.photo_busy));
            }
        }
    };

    /**
     * 打开相册事件
     */
    private OnViewClickListener albumListener = new OnViewClickListener() {
        @Override
        protected void onSingleClick() {
            startActivity(new Intent(CameraActivity.this, AlbumActivity.class));
        }
    };

    /**
     * Camera parameters cached for toggleFlash and startCamera. startCamera reloads them for the
     * back camera, while toggleFlash loads them only when still null.
     */
    private Camera.Parameters parameters;

    /**
     * 手机闪光
     */
    private void toggleFlash() {
        // Cycles the flash mode and its icon. When FLASH_MODE_AUTO is supported, auto goes to off,
        // off goes to on, and on goes back to auto; otherwise off and on alternate. An empty
        // flashMode is first set to the cycle's start, so the first press gives off where auto
        // exists and on where it does not. Any other stored mode is applied again unchanged.
        if (null == mCamera) {
            return;
        }
        if (parameters == null) {
            parameters = mCamera.getParameters();
        }
        String nextMode = flashMode;
        List<String> supportedModes = parameters.getSupportedFlashModes();
        if (null != supportedModes && supportedModes.size() > 0 && supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
            if (flashMode == null || "".equals(flashMode)) {
                flashMode = Camera.Parameters.FLASH_MODE_AUTO;
            }
            switch (flashMode) {
                case Camera.Parameters.FLASH_MODE_AUTO:
                    nextMode = Camera.Parameters.FLASH_MODE_OFF;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));
                    break;
                case Camera.Parameters.FLASH_MODE_OFF:
                    nextMode = Camera.Parameters.FLASH_MODE_ON;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_on));
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                    nextMode = Camera.Parameters.FLASH_MODE_AUTO;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_auto));
                    break;
                default:
                    break;
            }
        } else {
            if (flashMode == null || "".equals(flashMode)) {
                flashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
            switch (flashMode) {
                case Camera.Parameters.FLASH_MODE_OFF:
                    nextMode = Camera.Parameters.FLASH_MODE_ON;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_on));
                    break;
                case Camera.Parameters.FLASH_MODE_ON:
                    nextMode = Camera.Parameters.FLASH_MODE_OFF;
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));
                    break;
                default:
                    break;
            }
        }
        // The new mode is applied to the camera first, and only then recorded in flashMode.
        parameters.setFlashMode(nextMode);
        mCamera.setParameters(parameters);
        flashMode = nextMode;
    }

    // 拍照并保存
    private void takePhonePic() {
        try {
            takePicture(new Camera.ShutterCallback() {

                @Override
                public void onShutter() {
                }
            }, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(final byte[] data, Camera camera) {
                    // A non-empty result records the screen orientation and hands the bytes to the
                    // Handler. An empty result shows the preview, restarts the camera, re-arms the
                    // guard and shows a toast.
                    if (data != null && data.length > 0) {
                        // Read here, before the bytes are handled, so handleAndSaveBitmap rotates
                        // for the orientation at the moment of the shot.
                        orientationState=mScreenSwitchInstance.getOrientationState();
                        // The worker thread only posts the message; the decode, rotation and save
                        // run on the Handler's thread.
                        new Thread(() -> {
                            Message msg = new Message();
                            msg.obj = data;
                            msg.what = SAVE_PHOTO;
                            handler.sendMessage(msg);
                        }).start();

                    } else {
                        mCameraPreview.setVisibility(View.VISIBLE);
                        startCamera();
                        safeToTakePicture = true;
                        ToastUtils.show(getApplicationContext(), getString(R.string.photo_none));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw from takePicture re-arms the guard; otherwise every later shot would be
            // refused as busy.
            safeToTakePicture = true;
        }
    }

    private void takePicture(final Camera.ShutterCallback shutter, final Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
        if (null != mCamera) {
            mCamera.takePicture(shutter, raw, jpeg);
        } else {
            // With no camera open, no picture callback will arrive to re-arm the guard, so it is
            // reset here.
            safeToTakePicture = true;
        }
    }



    private void startCamera() {
        try {
            // Opens camera index cameraId only if none is open, so repeated onResume calls keep
            // the current instance.
            if (mCamera == null) {
                mCamera = Camera.open(cameraId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only with an open camera; every call queues another autofocus message.
        mCameraPreview.setCamera(mCamera);
        startFocus();
        // Only the back camera gets flash parameters here. A stored on, off or auto mode is
        // reapplied along with its icon. An empty or other mode falls back to auto when supported,
        // else off, and that choice is written to flashMode.
        if (cameraPosition == 1) {
            parameters = mCamera.getParameters();
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {//打开闪光灯
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_on));

            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {//关闭闪光灯
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));

            } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {//自动闪光灯
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_auto));

            } else {
                if (null != supportedFlashModes && supportedFlashModes.size() > 0
                        && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    //支持自动闪光灯
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_auto));

                    flashMode = Camera.Parameters.FLASH_MODE_AUTO;
                } else {//其他情况，闪光关闭
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    ivFlash.setImageDrawable(getResources().getDrawable(R.drawable.camera_flash_off));

                    flashMode = Camera.Parameters.FLASH_MODE_OFF;
                }
            }
            mCamera.setParameters(parameters);
        } else {
            // The front camera only restarts its preview.
            mCamera.startPreview();
        }
    }

    private void startFocus() {
        // The delay is FOCUS_DURATION, 1003 ms.
        handler.sendEmptyMessageDelayed(FLAG_AUTO_FOCUS, FOCUS_DURATION);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Detaches the preview before release; setting mCamera to null lets the next
            // startCamera open a camera again.
            mCameraPreview.setCamera(null);
            mCamera.release();
            mCamera = null;
        }
    }


    /**
     * The last orientation-corrected bitmap, written only inside the synchronized
     * handleAndSaveBitmap.
     */
    private Bitmap rightBitmap;

    /**
     * 保存的图片进行旋转
     */
    private synchronized void handleAndSaveBitmap(byte[] bytes) {
        Bitmap bitmap = CameraUtils.byteToBitmap(bytes);


        //根据屏幕方向返回相应的图片
        if (cameraPosition == 1) {//后置摄像头
             // The decoded image is first turned 90 degrees for the back camera, or 270 for the
             // front, and then by an amount chosen from orientationState. For the back camera,
             // states 1, 2 and 3 add 270, 90 and 180, giving totals of 360, 180 and 270 degrees.
             // For the front camera they add 90, 270 and 180, giving 360, 180 and 450 (that is,
             // 90). Any other state keeps only the first turn.
             rightBitmap= CameraUtils.rotate(bitmap, 90);
            switch (orientationState){
                case 1:
                    rightBitmap = CameraUtils.rotate(rightBitmap, 270);
                    break;
                case 2:
                    rightBitmap = CameraUtils.rotate(rightBitmap, 90);
                    break;
                case 3:
                    //根据原方向再旋转180度
                    rightBitmap = CameraUtils.rotate(rightBitmap, 180);
                    break;
            }
        } else {//前置摄像头
            rightBitmap = CameraUtils.rotate(bitmap, 270);
            switch (orientationState){
                case 1:
                    rightBitmap = CameraUtils.rotate(rightBitmap, 90);
                    break;
                case 2:
                    rightBitmap = CameraUtils.rotate(rightBitmap, 270);
                    break;
                case 3:
                    //根据原方向再旋转180度
                    rightBitmap = CameraUtils.rotate(rightBitmap, 180);
                    break;
            }

        }



        // The thumbnail gets only the base turn, without the orientation step; TAKE_PHOTO_FINISH
        // later replaces it with the bitmap loaded from the saved file.
        if (cameraPosition == 1) {
            ivAlbum.setImageBitmap(CameraUtils.rotate(bitmap, 90));
        } else {
            ivAlbum.setImageBitmap(CameraUtils.rotate(bitmap, 270));
        }
        // The save runs synchronously here. Its result is queued as TAKE_PHOTO_FINISH, which is
        // handled after this method returns, because the Handler runs on this same thread.
        handler.obtainMessage(TAKE_PHOTO_FINISH, ImageViewUtil.saveBitmap(this, rightBitmap)).sendToTarget();
        mCameraPreview.setVisibility(View.VISIBLE);
        // Restarts the preview after the capture, unless the screen has left and released the camera
        // (onResume opens it again). The guard is re-armed only 1000 ms later, which also blocks a
        // fast second shot.
        if (mCamera != null) startCamera();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                safeToTakePicture = true;
            }
        }, 1000);
    }

    /**
     * 切换前后摄像头
     */
    private void changeCameraTwo() {
        // Requires an open camera. It searches the camera indices for the first camera facing away
        // from cameraPosition. When one is found, the current camera is stopped and released,
        // index i is opened and stored in cameraId, bound to the preview surface at 90 degrees and
        // started, and cameraPosition flips. If no such camera exists, nothing changes.
        if(mCamera==null){
            return;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraPosition == 1) {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCamera.stopPreview();
                    releaseCamera();
                    mCamera = Camera.open(i);
                    cameraId = i;
                    try {
                        // An IOException from binding the surface is only printed; the preview is
                        // still started below.
                        mCamera.setPreviewDisplay(mCameraPreview.getLouisSurfaceHolder());
                        mCamera.setDisplayOrientation(90);
                        mCameraPreview.setCamera(mCamera);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();
                    cameraPosition = 0;
                    break;
                }
            } else {
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCamera.stopPreview();
                    releaseCamera();
                    mCamera = Camera.open(i);
                    cameraId = i;
                    try {
                        mCamera.setPreviewDisplay(mCameraPreview.getLouisSurfaceHolder());
                        mCamera.setDisplayOrientation(90);
                        mCameraPreview.setCamera(mCamera);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();
                    cameraPosition = 1;
                    break;
                }
            }
        }
        // The flash button is shown only for the back camera, which matches the check in
        // flashListener.
        if (cameraPosition == 0) {
            ivFlash.setVisibility(View.GONE);
        } else {
            ivFlash.setVisibility(View.VISIBLE);
        }
    }


}
