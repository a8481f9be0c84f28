/*
 * Scales dp by the current display density, e.g. 10 dp at density 3.0 gives 30.0 px.
 */
package com.hw.watch.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DimenUtil {
    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
