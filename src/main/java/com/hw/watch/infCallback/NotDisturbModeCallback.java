/*
 * Forwards the watch's do-not-disturb reply, made of a switch status, a time value and start and
 * end times, unchanged from the Bluetooth library to notDistrubSettingCallback.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTNotDisturbModeCallback;

/**
 * @Description: 智能免打扰设置返回
 */
public abstract class NotDisturbModeCallback implements BTNotDisturbModeCallback {

    public abstract void notDistrubSettingCallback(int switchStatus, int time, long startTime, long endTime);

    @Override
    public void S3NotDisturbCallback(int switchStatus, int time, long startTime, long endTime) {

        notDistrubSettingCallback(switchStatus, time, startTime, endTime);
    }
}
