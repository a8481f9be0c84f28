/*
 * Sends an incoming-call alert to the watch. Any broadcast with an action registers the one shared
 * PhoneStateListener for call-state changes. When the phone rings while the shared state is idle
 * and the first notification setting is on, an alert is sent one second later through
 * BleObtainData. The number comes first from MyNotificationService.PHONE_NUMBER, then from the
 * listener's incomingNumber, and otherwise the text "Unknown call" is sent. Answering, or ringing
 * again during a call, leaves the state at 1, and only hanging up returns it to 0, so each call
 * gives one alert.
 */
package com.hw.watch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.hw.watch.MyApplication;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.service.MyNotificationService;
import com.hw.watch.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 作用：电话来电监听
 */
public class PhoneBroadCastReceiver extends BroadcastReceiver {
    private static String TAG = PhoneBroadCastReceiver.class.getSimpleName();
    /**
     * Static, so the state survives across receiver instances. This is what limits alerts to one
     * per call.
     */
    private static int phoneState = 0;//0空闲 1来电或通话中

    /**
     * Static, so every receiver instance registers this one listener, and a broadcast only renews
     * its registration instead of adding another listener.
     */
    private static PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Log.i(TAG, "phoneStateListener：" + state + "   phoneNumber：" + incomingNumber);
            List<Integer> notificationInfo = SharedPreferencesUtils.getNotificationInfo(MyApplication.instance);
            // Without saved notification settings the listener returns before the switch, so
            // phoneState is not updated either.
            if (notificationInfo == null || notificationInfo.size() == 0) {
                return;
            }
            // 第一项为来电提醒开关
            if (notificationInfo.get(0) == 0) {
                return;
            }
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(TAG, "来电：" + phoneState);
                    if (phoneState == 0) {
                        phoneState = 1;
                        // 延迟1秒再发送来电提醒
                        new Handler().postDelayed(() -> {
                            if (MyNotificationService.PHONE_NUMBER != null && !MyNotificationService.PHONE_NUMBER.equals("")) {
                                Log.i(TAG, "电话号码是：" + MyNotificationService.PHONE_NUMBER);
                                BleObtainData.getInstance().sendNotification(MyNotificationService.PHONE_NUMBER.trim(), 0);
                            } else if (incomingNumber != null && !"".equals(incomingNumber)) {
                                Log.i(TAG, "电话号码是：" + incomingNumber);
                                BleObtainData.getInstance().sendNotification("" + incomingNumber, 0);
                            } else {
                                Log.i(TAG, "电话号码是：" + "null");
                                BleObtainData.getInstance().sendNotification("Unknown call", 0);
                            }
                        }, 1000);
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(TAG, "接听：" + phoneState);
                    // Setting 1 here also covers an outgoing call, so a ring that arrives before
                    // the next idle sends no alert.
                    phoneState = 1;
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(TAG, "挂断：" + phoneState);
                    phoneState = 0;
                    break;
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only a non-null action is required, and the intent's extras are not read; the call
            // state comes only from the listener.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }


}
