/*
 * Reports whether location is on by checking the GPS and network providers.
 */
package com.hw.watch.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位服务是否打开（扫描蓝牙需要）
 */
public class LocationUtil {
    public static boolean isOpenLocationService(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being enabled is enough; a null LocationManager counts as off.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
