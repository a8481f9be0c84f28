/*
 * Keeps a foreground notification that shows the saved watch's name and connection state, and
 * keeps trying to reconnect to that watch. A background thread wakes every 5 s, or every 20 s once
 * the saved address has turned up in a scan. Unless a scan is running, it posts message 0 to
 * mHandler one second later. The handler scans for the stored address while disconnected, connects
 * on a match, and refreshes the notification. onCreate also checks that the notification listener
 * runs in this process and registers the find-phone alert. onDestroy stops the loop and starts the
 * service again.
 */
package com.hw.watch.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.example.btblelib.BTBleManager;
import com.example.btblelib.callback.BTFindCellphoneCallback;
import com.example.btblelib.callback.BTFindCellphoneCallbackUtils;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.activity.MainActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.ble.BleScan;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.WatchUtils;

import java.util.List;

/**
 * Description : 用来显示通知栏的服务，保障进程存活
 */
public class BluetoothService extends Service {

    /**
     * Polling loop started by initThread; it is interrupted in onDestroy and before a replacement
     * is started.
     */
    private Thread mainThread = null;
    /**
     * Written by the scan callbacks and read by the polling thread: while it is true no tick is
     * posted, so a new scan is not started on top of a running one.
     */
    private static boolean isScaning = false;
    /**
     * 0 means a tick about every 5 s, 1 means about every 20 s; it becomes 1 when the saved
     * address is found and goes back to 0 when the next scan starts.
     */
    private static int flag = 0;
    /**
     * Public and static, so code outside this class can change it; the handler scans only while it
     * is true.
     */
    public static boolean isReconnection;

    private Vibrator mVibrator;//震动
    /**
     * Plays the find-phone ring; the previous player is released before each new alert.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not read.
        return START_STICKY;
    }

    /**
     * Static and starting at 0, so the first refresh happens only once isConnect has a value other
     * than 0.
     */
    private static int lastConnectStatus = 0; //上次连接状态

    /**
     * Rewrites the foreground notification only when isConnect has changed since the last call.
     * For example, a change from 0 to 1 gives the saved device name (or the app name if none is
     * saved) with the connected text, and any value other than 1 shows not connected. It returns
     * at once until setNotification has built notifyBuilder.
     */
    private void resetNotification() {
        if (notifyBuilder == null) return;
        if (BTBleManager.getInstance().isConnect == lastConnectStatus) return;
        lastConnectStatus = BTBleManager.getInstance().isConnect;
        String deviceName = SharedPreferencesUtils.getDeviceName(getApplicationContext());

        String connectTips = getApplicationContext().getResources().getString(R.string.not_connected);
        if (BTBleManager.getInstance().isConnect == 1) {
            connectTips = getApplicationContext().getResources().getString(R.string.haved_connected);
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = getString(R.string.app_name);
        }
        notifyBuilder.setContentTitle("" + deviceName);
        notifyBuilder.setContentText("" + connectTips);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//是否OREO以上
            // Uses the same channel id as setNotification, so the rebuilt notification posts to
            // the existing channel.
            NotificationChannel channel = new NotificationChannel("id_" + getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        // Uses the same id as startForeground in setNotification, so this replaces the foreground
        // notification instead of adding a second one.
        manager.notify(android.os.Process.myPid(), notifyBuilder.build());
    }

    @Override
    public void onCreate() {
        // setNotification runs first so startForeground is called early and notifyBuilder exists
        // before the first tick calls resetNotification.
        super.onCreate();
        //启动notification
        setNotification();
        //启动通知监听
        ensureCollectorRunning();
        // Auto-reconnect is switched on before the polling thread posts its first tick.
        isReconnection = true;

        initThread();
        setFindPhoneCallBack();
    }

    private void setFindPhoneCallBack() {
        // Each alert stops any running vibration, replaces the previous player, plays the raw ring
        // once at half volume, and vibrates if the device has a vibrator.
        BTFindCellphoneCallbackUtils.setBTFindCellphoneCallbackUtils(new BTFindCellphoneCallback() {
            @Override
            public void btFindPhoneCallback() {
                try {

                    if (mVibrator != null) {
                        mVibrator.cancel();
                    }

                    mVibrator = (Vibrator) MyApplication.instance.getSystemService(Service.VIBRATOR_SERVICE);
                    //震动和响铃
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    mMediaPlayer = new MediaPlayer();
                    AssetFileDescriptor fd = MyApplication.instance.getResources().openRawResourceFd(R.raw.music);
                    mMediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    mMediaPlayer.prepare();
                    // The descriptor is needed only until prepare has read the data, so it is
                    // closed right after.
                    fd.close();
                    mMediaPlayer.setVolume(0.5f, 0.5f);
                    mMediaPlayer.setLooping(false);
                    mMediaPlayer.start();
                    if (mVibrator.hasVibrator()) {
                        long[] pattern = {500, 1000, 500, 1000}; // 等候时长，震动时长
                        // The pattern alternates wait and vibrate: 500 ms off, 1000 on, 500 off,
                        // 1000 on; -1 plays it once with no repeat.
                        mVibrator.vibrate(pattern, -1);
                    }
                } catch (Exception e) {
                    // Any failure in the alert is only logged, and the callback returns normally.
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends this instance's polling; the service started again below polls with its own thread.
        mainThread.interrupt();
        // Drops a queued tick so the handler does not scan or notify on behalf of this destroyed
        // instance.
        mHandler.removeMessages(0);
        // Starting the service again runs onCreate anew, with a fresh notification and polling
        // thread.
        startService(new Intent(getApplicationContext(), BluetoothService.class));
    }

    /**
     * Interrupts any earlier thread before starting a new one, so each instance has at most one
     * loop posting ticks.
     */
    private void initThread() {
        if (mainThread != null) {
            if (mainThread.isAlive()) {
                mainThread.interrupt();
            }
            mainThread = null;
        }
        // The loop ends when the thread is interrupted (onDestroy).
        mainThread = new Thread(new Runnable() {
            public void run() {
                while (true) {
                    if (!isScaning) {
                        // The tick is handled one second later on mHandler's thread, not on this
                        // thread.
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    try {
                        // Example: with flag 0 a tick is posted about every 5 s; after a match
                        // sets flag to 1, about every 20 s.
                        if (flag == 0) {
                            Thread.sleep(5000);
                        } else {
                            Thread.sleep(20000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt during sleep ends the loop. One that arrives while the
                        // thread is awake leaves the interrupt flag set, so the next sleep throws
                        // at once and the loop still ends.
                        return;
                    }
                }
            }
        });
        mainThread.start();
    }

    /**
     * Created during construction of the service, so its messages run on the service's thread;
     * only message 0 is acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A scan is tried only while disconnected (isConnect 0) and with reconnection
                // enabled; any open link is dropped first.
                if (BTBleManager.getInstance().isConnect == 0) {
                    if (isReconnection) {
                        BleObtainData.getInstance().disConnect();
                        // Both a saved name and a saved address are needed. Without them no scan
                        // starts, but the notification is still refreshed.
                        if (!WatchUtils.isEmpty(SharedPreferencesUtils.getDeviceName(getApplicationContext())) && !WatchUtils.isEmpty(SharedPreferencesUtils.getDeviceAddress(getApplicationContext()))) {
                            BleScan.getInstance().searchBleDevices(new BleScanCallback() {
                                @Override
                                public void onScanStarted(boolean success) {
                                    flag = 0;
                                    // a scan that did not start (another screen's scan runs) never finishes
                                    isScaning = success;
                                }

                                @Override
                                public void onScanning(BleDevice bleDevice) {
                                    isScaning = true;
                                    // Each found device is compared with the saved address; on a
                                    // match the scan stops and a connection by MAC address begins.
                                    if (SharedPreferencesUtils.getDeviceAddress(getApplicationContext()).equals(bleDevice.getDevice().getAddress())) {
                                        flag = 1;
                                        BleScan.getInstance().stopScan();
                                        BTBleManager.getInstance().connectByMac(SharedPreferencesUtils.getDeviceAddress(getApplicationContext()), getApplicationContext());
                                    }
                                }

                                @Override
                                public void onScanFinished(List<BleDevice> scanResultList) {
                                    // Clearing the flag lets the polling thread post ticks again.
                                    isScaning = false;
                                }
                            });
                        }
                    }
                }
                // Runs on every tick, connected or not, but changes the notification only when the
                // status has changed.
                resetNotification();
            }
        }
    };


    /**
     * Built once in setNotification and reused by resetNotification to change only the title and
     * text.
     */
    private Notification.Builder notifyBuilder = null;

    /**
     * 给通知栏设置提示文字
     */
    private void setNotification() {
        // 在API11之后构建Notification的方式
        String deviceName = SharedPreferencesUtils.getDeviceName(getApplicationContext());
        String deviceAddress = SharedPreferencesUtils.getDeviceAddress(getApplicationContext());
        // An empty stored name or address means no watch is paired, so the notification asks the
        // user to choose one. With a paired but disconnected watch, the text shows the searching
        // message instead of the address.
        if ("".equals(deviceName) || "".equals(deviceAddress)) {
            deviceName = getApplicationContext().getResources().getString(R.string.searching_ring);
            deviceAddress = getApplicationContext().getResources().getString(R.string.choose_ble_tips);
        } else {
            if (BTBleManager.getInstance().isConnect == 0) {
                deviceAddress = getApplicationContext().getResources().getString(R.string.searching);
            }
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT reuses the pending
        // intent with request code 0 and updates its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//是否OREO以上
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Android O and later need a channel; its id, "id_" plus the package name, is also
            // used by resetNotification.
            NotificationChannel channel = new NotificationChannel("id_" + getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(channel);
            notifyBuilder = new Notification.Builder(this, channel.getId())
                    .setContentIntent(pendingIntent)//点击后启动的页面
                    .setContentTitle(deviceName)
                    .setContentText(deviceAddress)
                    .setSmallIcon(R.drawable.logo_notify3)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            notification = notifyBuilder.build();
        } else {
            // Before O the builder takes no channel, and the launcher icon serves as the small
            // icon.
            notifyBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)// 设置图标
                    .setContentTitle(deviceName)//设置标题
                    .setContentText(deviceAddress)//内容
                    .setContentIntent(pendingIntent);
            notification = notifyBuilder.build();
        }
        startForeground(android.os.Process.myPid(), notification); //ID不能放0，否则不显示
    }

    /**
     * Looks for MyNotificationService among the running services. If it is not running in this
     * process, the listener component's enabled state is cycled. If the system returns no list,
     * nothing is done.
     */
    private void ensureCollectorRunning() {
        ComponentName collectorComponent = new ComponentName(this, MyNotificationService.class);
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {

                // A copy running in another process does not count as running.
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            return;
        }
        toggleNotificationListenerService();
    }


    /**
     * 切换通知栏服务或切换通知栏服务状态
     */
    private void toggleNotificationListenerService() {
        // Disabling and then enabling with DONT_KILL_APP cycles the listener component without
        // killing this process. The order matters, because the component must end up enabled.
        ComponentName componentName = new ComponentName(this, MyNotificationService.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
