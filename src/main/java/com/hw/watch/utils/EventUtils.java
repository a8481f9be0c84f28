/*
 * Reports whether a click came less than 1000 ms after the previous call, with one timer shared by
 * every caller.
 */
package com.hw.watch.utils;

/**
 * @description 按钮点击事件
 */
public class EventUtils {

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long mLastClickTime;

    public static boolean isFastDoubleClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        // The timer is updated even when the click is rejected; the first call, or a 0 ms gap,
        // returns false.
        mLastClickTime = currentClickTime;
        if (0 < elapsedTime && elapsedTime < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        return flag;
    }

}
