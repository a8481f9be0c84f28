/*
 * Reads the app's own versionName from PackageManager.
 */
package com.hw.watch.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {
    /**
     * 显示用的版本号（versionName）
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws NameNotFoundException, the caller gets an empty string instead
            // of the exception.
            return "";
        }
    }
}
