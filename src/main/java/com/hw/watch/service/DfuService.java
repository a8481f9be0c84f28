/*
 * Runs the Nordic DFU firmware transfer through DfuBaseService. That service calls
 * getNotificationTarget to choose the activity its progress notification opens.
 */
package com.hw.watch.service;

import android.app.Activity;

import com.hw.watch.activity.DFUUpgradeActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU 升级服务，通知点开回到升级页
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DFUUpgradeActivity.class;
    }
}
