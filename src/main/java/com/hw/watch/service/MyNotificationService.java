/*
 * Listens to notifications posted on the phone and forwards selected ones to the watch. It reads
 * each notification's title and text, and drops those with no title or those that arrive while
 * SendTag is 1. The source package picks a category code from 0 to 8. The notification is sent
 * only if the stored switch at that index is 1, usually as "title:text". One second after each
 * notification that reaches the dispatch, SendTag is reset to 0. Create and start cycle the
 * component's enabled state, and destroy starts the service again.
 */
package com.hw.watch.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.hw.watch.ble.BleObtainData;
import com.hw.watch.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.Objects;

/**
 * 用来接收手机信息的服务
 */
public class MyNotificationService extends
        NotificationListenerService {
    private static final String TAG = MyNotificationService.class.getSimpleName();
    /**
     * Package names of notification sources; several of them share one category in the switch
     * below.
     */
    private static final String HW_INCALLUI = "com.android.contacts"; //华为手机，如来电号码
    private static final String SYS_PHONE = "com.android.phone"; //奇葩手机来电
    private static final String SYS_SMS = "com.android.mms.service"; //奇葩手机短信
    private static final String SYS_SMS_NOTE = "com.google.android.apps.messaging";
    private static final String MSG_PACKAGE_NAME = "com.android.mms";
    private static final String TELECOM = "com.android.server.telecom";
    private static final String INCALLUI = "com.android.incallui";
    private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";//微信
    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";//QQ
    private static final String QIAN_NIU = "com.taobao.qianniu";//千牛
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    private static final String LINKEDIN_PACKAGE_NAME = "com.linkedin.android";
    private static final String FACEBOOK_MESSENGER_PACKAGE_NAME = "com.facebook.orca";
    private static final String WHATS_APP_PACKAGE_NAME = "com.whatsapp";
    private static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    //三星短信应用
    private static final String SAMSUNG_MSG_PACK_NAME = "com.samsung.android.messaging";
    //短信后台
    private static final String SAMSUNG_MSG_SERVER_PACK_NAME = "com.samsung.android.communicationservice";

    /**
     * Gate read by onNotificationPosted; in this class it is only set back to 0, one second after
     * a dispatch.
     */
    public static int SendTag = 0;
    /**
     * Title of the most recent notification from the INCALLUI package.
     */
    public static String PHONE_NUMBER = "";

    /**
     * Created with the service and used only to schedule the SendTag reset.
     */
    private Handler mHandler = new Handler();
    /**
     * 当系统收到新的通知后出发回调
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName(); // 包名
        // Title and text are CharSequences, styled ones too (getString would give null for those).
        String notificationTitle = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
        String notificationText = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);

        // A notification with a null or empty title is ignored entirely and skips the SendTag
        // reset at the end.
        if (notificationTitle == null || "".equals(notificationTitle)) return;

        Log.i(TAG, "所有消息:" + "   id:" + notificationPkg
                + "   标题：" + notificationTitle
                + "   内容：" + notificationText);

        // Forwarding is off while SendTag is 1; it starts at 0.
        if (SendTag == 1) {
            return;
        }

        // Switches indexed by category code: 0 for calls, 1 for SMS, 2 to 8 for the packages
        // below, and a value of 1 turns forwarding on. Indexes up to 8 are read, so the list needs
        // at least nine entries.
        List<Integer> list = SharedPreferencesUtils.getNotificationInfo(getApplicationContext());

        switch (notificationPkg) {
            // No break here: after storing the title in PHONE_NUMBER, this case falls through to
            // the call branch and is forwarded with code 0.
            case INCALLUI:
                Log.i(TAG, "电话通知发生在INCALLUI");
                PHONE_NUMBER = notificationTitle+"";
            case TELECOM:
            case HW_INCALLUI://华为
            case SYS_PHONE://奇葩手机
                Log.i(TAG, "电话通知发生TELECOM或HW_INCALLUI");
                if (list.get(0) == 1) {
                    //来电通知
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 0);
                }
                break;
            // This group and the next both use switch index 1 and code 1.
            case MSG_PACKAGE_NAME:
            case SYS_SMS://奇葩短信
                if (list.get(1) == 1) {
                    //短信通知
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 1);
                }
                break;
            case SAMSUNG_MSG_PACK_NAME:
            case SAMSUNG_MSG_SERVER_PACK_NAME:
            case SYS_SMS_NOTE:
                if (list.get(1) == 1) {
                    //短信通知
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 1);
                }
                break;
            case WECHAT_PACKAGE_NAME:
                if (list.get(2) == 1) {
                    //微信
                    BleObtainData.getInstance().sendNotification(notificationText, 2);
                }
                break;
            case QQ_PACKAGE_NAME:
                if (list.get(3) == 1) {
                    //QQ
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 3);
                }
                break;
            case QIAN_NIU:
                if (list.get(4) == 1) {
                    //千牛
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 4);
                }
                break;
            case FACEBOOK_MESSENGER_PACKAGE_NAME:
            case FACEBOOK_PACKAGE_NAME:
                if (list.get(5) == 1) {
                    //facebook
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 5);
                }
                break;
            case TWITTER_PACKAGE_NAME:
                if (list.get(6) == 1) {
                    //twitter
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 6);
                }
                break;
            case WHATS_APP_PACKAGE_NAME:
                if (list.get(7) == 1) {
                    //whatsapp
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 7);
                }
                break;
            case LINKEDIN_PACKAGE_NAME:
                if (list.get(8) == 1) {
                    //linkedin
                    BleObtainData.getInstance().sendNotification(notificationTitle + ":" + notificationText, 8);
                }
                break;
            // The system package and any package not listed are logged and not forwarded.
            case "android":
            default:
                Log.e(TAG, "未处理的消息:" + "   id:" + notificationPkg
                        + "   标题：" + notificationTitle + " :  内容：" + notificationText);
                break;
        }
        // Runs for every notification that reached the switch, whether it was forwarded or not.
        mHandler.postDelayed(() -> SendTag = 0,1000);
    }

    @Override
    public void onCreate() {
        //开启通知监听
        toggleNotificationListenerService();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //开启通知监听
        toggleNotificationListenerService();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        //启动服务
        Intent intent = new Intent(this, MyNotificationService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Asks for the service to be started again while it is being destroyed.
        startService(intent);
        super.onDestroy();
    }

    /**
     * 采用修改应用组件的启用状态的方法
     */
    private void toggleNotificationListenerService() {
        // Disable comes before enable, with DONT_KILL_APP so the process survives, and the
        // component is left enabled.
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, MyNotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, MyNotificationService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
