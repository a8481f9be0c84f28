/*
 * Tracks device rotation with an OrientationEventListener and stores the latest state in
 * mOrientationState for getOrientationState to return. init creates one shared instance bound to
 * the application context. start enables sensor updates and stop disables them. The state reads 0
 * until updates arrive and keeps its last value after stop.
 */
package com.hw.watch.utils;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 由重力感应得出手机朝向：0 竖屏，1 横屏（顶部朝左），2 反向横屏，3 倒立竖屏
 */
public class ScreenSwitchUtils {
    private static ScreenSwitchUtils mInstance;
    private final OrientationEventListener mListener;
    private int mOrientationState;

    private ScreenSwitchUtils(Context context) {
        mListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN, reported when the device lies flat, keeps the previous
                // state.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Degrees fall into 90-degree sectors centred on 0, 270, 180 and 90. For example,
                // 10 or 330 gives 0, 300 gives 1, 180 gives 3, and 90 gives 2.
                if (orientation > 315 || orientation <= 45) {
                    mOrientationState = 0;
                } else if (orientation > 225) {
                    mOrientationState = 1;
                } else if (orientation > 135) {
                    mOrientationState = 3;
                } else {
                    mOrientationState = 2;
                }
            }
        };
    }

    public static ScreenSwitchUtils init(Context context) {
        if (mInstance == null) {
            // The application context keeps the static field from holding on to an activity.
            mInstance = new ScreenSwitchUtils(context.getApplicationContext());
        }
        return mInstance;
    }

    public void start(Activity activity) {
        mListener.enable();
    }

    public void stop() {
        mListener.disable();
    }

    public int getOrientationState() {
        return mOrientationState;
    }
}
