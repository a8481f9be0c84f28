/*
 * Rewrites display density so the screen width equals designWidth dp. setDensity computes the
 * values once from the application's metrics and applies them there. It then registers a lifecycle
 * callback that reapplies the same values to each activity's metrics when the activity is created.
 * Each call registers another callback, and only activities created afterwards are adjusted.
 */
package com.hw.watch.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度（dp）改写 density，应用及每个页面生效
 */
public class ScreenAdapterUtils {
    public static void setDensity(Application application, int designWidth) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // e.g. a screen 1080 px wide with designWidth 360 gives density 3.0. designWidth must be
        // positive, since 0 gives an infinite density.
        final float density = (float) appMetrics.widthPixels / designWidth;
        // Preserves the user's font scale. With system density 2.75 and scaledDensity 3.1625 the
        // ratio is 1.15, so the new scaledDensity is 3.0 × 1.15 = 3.45.
        final float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        // 160 dpi is density 1.0, so density 3.0 gives 480; the cast truncates any fraction.
        final int densityDpi = (int) (160 * density);
        apply(appMetrics, density, scaledDensity, densityDpi);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation is hooked, so every other callback is left empty.
                apply(activity.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
