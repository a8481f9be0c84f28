/*
 * Runs a watch upgrade from one screen, either a firmware update over Nordic DFU or a resource
 * upgrade sent by BTBleManager. A button click picks the path from the "status" extra: "2"
 * downloads an OTA zip and puts the watch into OTA mode, and any other value asks for
 * confirmation, downloads a resource file and hands it to BleObtainData. After that, the
 * "connect_fail" and "bt_resource_upgrade" broadcasts move the flow on. The shared BTBleManager
 * resource-upgrade flag and the isComplete field decide which branch each broadcast takes.
 * Progress comes back through mHandler for resources and through mDfuProgressListener for DFU.
 */
package com.hw.watch.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.example.btblelib.BTBleManager;
import com.example.btblelib.BTCommandManager;
import com.example.customprogressview.ProgressCircleView;
import com.githang.statusbar.StatusBarCompat;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpDownloadServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.ble.BleScan;
import com.hw.watch.dialog.PromptDialog;
import com.hw.watch.service.DfuService;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Holds the bound views, the two download file names under one folder, and the flags that steer
 * the broadcast receiver between the OTA path and the resource path.
 */
public class DFUUpgradeActivity extends BaseActivity {

    /**
     * The six view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.pcv_progressCircleView)
    ProgressCircleView pcvProgressCircleView;
    @BindView(R.id.btn_dfu_upgrade)
    Button btnDfuUpgrade;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    /**
     * One loading dialog that showLoading creates lazily and then reuses; it is null until the
     * first download starts, which is why each dismiss checks for null.
     */
    private Dialog dialog;
    /**
     * DFU target address computed in the receiver and read later inside the scan callback.
     */
    private String mMac;
    private String otaUrl;
    /**
     * Only "2" selects the OTA path; null or any other value selects the resource path.
     */
    private String mStatus;
    /**
     * Set to true only when the handler gets message 1002; after that, a "bt_resource_upgrade"
     * broadcast starts OTA instead of sending the resource bytes again.
     */
    private boolean isComplete = false;
    /**
     * Both downloads save into this folder, and the receiver reads them back as filepath + OtaName
     * and filepath + ResourceName, so the names must stay in step with the download requests.
     */
    String filepath = Environment.getExternalStorageDirectory().getPath() + "//";
    String OtaName = "ota.zip";
    String ResourceName = "resource.bin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfuupgrade);
        // Binding must come before initView and initListener, because both use the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
        // Registered in onCreate and removed in onDestroy, so broadcasts are still handled while
        // the activity is paused behind a dialog.
        registerReceiver(mBLEStatusReceiver, intentFilter());

    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // DFU progress and completion callbacks reach mDfuProgressListener only while this
        // registration is in place.
        DfuServiceListenerHelper.registerProgressListener(this, mDfuProgressListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DfuServiceListenerHelper.unregisterProgressListener(this, mDfuProgressListener);
        if (mBLEStatusReceiver != null) {
            unregisterReceiver(mBLEStatusReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 升级过程中屏蔽所有按键
        return false;
    }


    private void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_background));
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));
        tvCommonTitle.setText(getResources().getString(R.string.device_upgrading));

        // Both extras are optional; if one is missing, its field stays null.
        if (getIntent().hasExtra("status")) {
            mStatus = getIntent().getStringExtra("status");
        }
        if (getIntent().hasExtra("otaUrl")) {
            otaUrl = getIntent().getStringExtra("otaUrl");
        }

    }


    private void initListener() {

        ivCommonTitleBack.setOnClickListener(view -> finish());

        btnDfuUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the resource-upgrade flag is set, clicks do nothing, so a second run can't
                // start during a prompt or transfer. The back arrow is hidden so the upgrade can't
                // be left that way.
                if (!BTBleManager.getInstance().isResourceUpgrade()) {
                    ivCommonTitleBack.setVisibility(View.GONE);
                    btnDfuUpgrade.setText(getResources().getString(R.string.equipment_upgrade));

                    // Calling equals on the literal means a null status falls through to the
                    // resource path.
                    if ("2".equals(mStatus)) {
                        OTAUpgrade();
                    } else {
                        resourceUpgrade();
                    }

                }
            }
        });

    }


    /**
     * ota升级
     */
    private void OTAUpgrade() {
        showLoading(getResources().getString(R.string.download));
        downloadOTA();

    }

    /**
     * 下载OTA文件
     */
    private void downloadOTA() {
        // Saves the download as filepath + OtaName, the same path the DFU starter later reads the
        // zip from.
        DownloadRequest downloadRequest = new DownloadRequest(otaUrl, RequestMethod.GET, filepath, OtaName, true, true);
        // The what value 11 marks this as the OTA download; the resource download uses 12.
        NoHttpDownloadServer.getInstance().Downloadrequest(11, downloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {

            }

            @Override
            public void onFinish(int what, String filePath) {
                showLoading(getResources().getString(R.string.device_upgrading));
                // The OTA flow carries on in mBLEStatusReceiver when "connect_fail" arrives while
                // the resource flag is false.
                BTCommandManager.getInstance().setBleOtaMode();
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // The resource flag is left alone here because the OTA path never set it, and the
                // back arrow stays hidden.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.show(DFUUpgradeActivity.this, getResources().getString(R.string.wrong_again));
            }

            @Override
            public void onCancel(int what) {

            }
        });

    }

    /**
     * 资源升级
     */
    private void resourceUpgrade() {
        // The flag is set before the prompt appears, so button clicks are ignored while it shows;
        // Cancel clears it again.
        BTBleManager.getInstance().setResourceUpgrade(true);
        PromptDialog promptDialog = new PromptDialog(this, getResources().getString(R.string.update_prompt), getResources().getString(R.string.update_message));
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.show();
        promptDialog.setPromptDialogListener(new PromptDialog.PromptDialogDialogListener() {
            @Override
            public void clickCancel() {
                promptDialog.dismiss();
                BTBleManager.getInstance().setResourceUpgrade(false);
            }

            @Override
            public void clickConfirm() {
                promptDialog.dismiss();
                BTBleManager.getInstance().setResourceUpgrade(true);
                showLoading(getResources().getString(R.string.download));
                downloadResource();
            }
        });

    }


    /**
     * 下载资源文件
     */
    private void downloadResource() {
        // The resource URL is read from the intent at download time, so a missing extra is only
        // noticed here.
        DownloadRequest downloadRequest = new DownloadRequest(getIntent().getStringExtra("resourceUrl"), RequestMethod.GET, filepath, ResourceName, true, true);
        NoHttpDownloadServer.getInstance().Downloadrequest(12, downloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {

            }

            @Override
            public void onFinish(int what, String filePath) {
                showLoading(getResources().getString(R.string.device_upgrading));

                /**
                 * 升级资源
                 */
                BleObtainData.getInstance().resourceUpgrade(() -> {
                    try {
                        Thread.sleep(3000);
                        String address = SharedPreferencesUtils.getDeviceAddress(DFUUpgradeActivity.this);
                        String name = SharedPreferencesUtils.getDeviceName(DFUUpgradeActivity.this);
                        BTBleManager.getInstance().connectByMac(address, getApplicationContext());

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });


            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Clearing the flag lets the upgrade button start a new attempt.
                BTBleManager.getInstance().setResourceUpgrade(false);
                ToastUtils.show(DFUUpgradeActivity.this, getResources().getString(R.string.wrong_again));

            }

            @Override
            public void onCancel(int what) {

            }
        });


    }


    /**
     * Receives resource-transfer updates from BTBleManager.resourceUpgrade. Message 1001 carries
     * the current count in arg1 and the total in arg2, and message 1002 marks the end.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1002:
                    // The handler marks completion, switches the device to OTA mode, resets it,
                    // and reconnects after 3 seconds. The next "bt_resource_upgrade" broadcast
                    // then sees isComplete and starts the OTA download.
                    isComplete = true;
                    tvProgress.setVisibility(View.GONE);
                    BTCommandManager.getInstance().setBleOtaMode();
                    BTCommandManager.getInstance().resetDevice(null);

                    postDelayed(() -> {
                        String address = SharedPreferencesUtils.getDeviceAddress(DFUUpgradeActivity.this);
                        String name = SharedPreferencesUtils.getDeviceName(DFUUpgradeActivity.this);
                        BTBleManager.getInstance().connectByMac(address, getApplicationContext());

                    }, 3000);
                    break;
                case 1001:
                    int progress = msg.arg1;
                    int end = msg.arg2;
                    if (dialog != null) {
                        // The loading dialog closes when the first update arrives, the one with
                        // count 1.
                        if (progress == 1) {
                            dialog.dismiss();
                        }
                    }
                    tvProgress.setText(progress + "/" + end);
                    // The circle is updated only when the count is a multiple of 100. For example,
                    // 300 of 1200 gives 300*100/1200 = 25 percent, using integer division.
                    if (progress % 100 == 0) {
                        pcvProgressCircleView.setProgress(progress * 100 / end);
                    }

                    break;

            }
        }
    };

    /**
     * Only progress and completion change the screen; every other callback just logs.
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListener() {

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.e("固件升级过程中", "onDeviceConnecting");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.e("固件升级过程中", "onDeviceConnected");

        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.e("固件升级过程中", "onDfuProcessStarting");

        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.e("固件升级过程中", "onDfuProcessStarted");

        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.e("固件升级过程中", "onEnablingDfuMode");

        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e("固件升级过程中", "onProgressChanged===" + percent);
            // The first DFU progress callback closes the loading dialog, and percent (0 to 100)
            // goes straight to the circle.
            if (dialog != null) {
                dialog.dismiss();
            }
            pcvProgressCircleView.setProgress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.e("固件升级过程中", "onFirmwareValidating");

        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.e("固件升级过程中", "onDeviceDisconnecting");


        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.e("固件升级过程中", "onDeviceDisconnected====" + deviceAddress);


        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            // On Confirm, SplashActivity starts in a new task and this process is killed; Cancel
            // only closes the prompt and leaves this screen open.
            PromptDialog promptDialog = new PromptDialog(DFUUpgradeActivity.this, getResources().getString(R.string.device_upgrading_finish), getResources().getString(R.string.restart));
            promptDialog.setCanceledOnTouchOutside(false);
            promptDialog.show();
            promptDialog.setPromptDialogListener(new PromptDialog.PromptDialogDialogListener() {
                @Override
                public void clickCancel() {
                    promptDialog.dismiss();
                }

                @Override
                public void clickConfirm() {
                    Intent intent = new Intent(DFUUpgradeActivity.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.e("固件升级过程中", "onDfuAborted");

        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.e("固件升级过程中onError", deviceAddress + "");
            Log.e("固件升级过程中onError", error + "");
            Log.e("固件升级过程中onError", errorType + "");
            Log.e("固件升级过程中onError", message + "");


        }
    };


    /**
     * Does nothing if the activity is finishing. Otherwise it reuses one dialog and resets its
     * content view each time, so the text shows the latest message. Back can cancel the dialog,
     * but a touch outside can't.
     */
    private void showLoading(String message) {
        if (!isFinishing()) {
            if (dialog == null) {
                dialog = new Dialog(this, R.style.CustomProgressDialog);
                dialog.setContentView(R.layout.pro_dialog_layout_view);
                TextView textView = dialog.getWindow().findViewById(R.id.progress_tv);
                textView.setText("" + message);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                dialog.setContentView(R.layout.pro_dialog_layout_view);
                dialog.setCancelable(true);
                TextView textView = dialog.getWindow().findViewById(R.id.progress_tv);
                textView.setText("" + message);
                dialog.show();
            }
        }
    }


    /**
     * Lists the only two actions the receiver handles.
     */
    private IntentFilter intentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("connect_fail");
        intentFilter.addAction("bt_resource_upgrade");
        return intentFilter;
    }


    private BroadcastReceiver mBLEStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "connect_fail":
                    // A false flag means the OTA path: the device has dropped off after
                    // setBleOtaMode and now has to be found under its DFU address.
                    if (!BTBleManager.getInstance().isResourceUpgrade()) {
                        /**
                         * OTA升级模式下连接设备成功后设备MAC地址在原地址上 +1
                         */
                        String[] mac = SharedPreferencesUtils.getDeviceAddress(DFUUpgradeActivity.this).split(":");
                        String lastByte = Integer.toHexString((Integer.valueOf(mac[5], 16) + 1) & 0xFF);
                        if (lastByte.length() == 1) {
                            lastByte = "0" + lastByte;
                        }
                        mMac = (mac[0] + ":" + mac[1] + ":" + mac[2] + ":" + mac[3] + ":" + mac[4] + ":" + lastByte).toUpperCase();
                        BleScan.getInstance().searchBleDevices(new BleScanCallback() {
                            @Override
                            public void onScanStarted(boolean success) {

                            }

                            @Override
                            public void onScanning(BleDevice bleDevice) {
                                Log.e("固件升级过程中", mMac + "蓝牙地址：" + bleDevice.getMac() + "      蓝牙名称：" + bleDevice.getName());

                                // A match needs both the computed address and the name "DfuTarg".
                                // The scan is stopped before DFU starts.
                                if (bleDevice.getMac().equals(mMac) && "DfuTarg".equals(bleDevice.getName())) {
                                    BleScan.getInstance().stopScan();
                                    final DfuServiceInitiator starter = new DfuServiceInitiator(mMac)
                                            .setDeviceName("DfuTarg");
                                    // On Android O and later, the DFU service runs without
                                    // foreground status or notifications, and the notification
                                    // channel is created first.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 后台升级
                                        starter.setForeground(false);
                                        starter.setDisableNotification(true);
                                        DfuServiceInitiator.createDfuNotificationChannel(DFUUpgradeActivity.this);
                                    }
                                    // The zip comes from the file written by downloadOTA.
                                    starter.setZip(Uri.fromFile(new File(filepath + OtaName)), Environment.getExternalStorageState() + "ota.zip");
                                    starter.start(DFUUpgradeActivity.this, DfuService.class);
                                }
                            }

                            @Override
                            public void onScanFinished(List<BleDevice> scanResultList) {

                            }
                        });
                    } else {
                        // In resource mode, each failed connect is retried after 2 seconds using
                        // the stored address.
                        mHandler.postDelayed(() -> {
                            String address = SharedPreferencesUtils.getDeviceAddress(DFUUpgradeActivity.this);
                            BTBleManager.getInstance().connectByMac(address, DFUUpgradeActivity.this);

                        }, 2000);

                    }
                    break;
                case "bt_resource_upgrade":

                    if (isComplete) {
                        BTBleManager.getInstance().setResourceUpgrade(false);
                        OTAUpgrade();
                    } else {
                        hideLoadingDialog();

                        // Reads the whole resource file into memory. If reading fails, null is
                        // passed on unchanged.
                        byte[] resource = getBytesByFile(filepath + ResourceName);
                        BTBleManager.getInstance().resourceUpgrade(resource, mHandler);
                    }


                    break;
            }
        }
    };


    /**
     * 把文件转成字节数组
     */
    public static byte[] getBytesByFile(String filePath) {
        File file = new File(filePath);
        try (FileInputStream fStream = new FileInputStream(file)) {
            ByteArrayOutputStream outputStream =
                    new ByteArrayOutputStream(1000);
            byte[] buffer = new byte[1000];
            int n;
            while ((n = fStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
            byte[] byteArray = outputStream.toByteArray();
            // 字节数组输出流可以捕获内存缓冲区的数据，转换成字节数组。
            outputStream.close();
            return byteArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
