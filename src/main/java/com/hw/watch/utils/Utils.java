package com.hw.watch.utils;

import java.math.BigDecimal;

/**
 * 数值工具
 */
public class Utils {
    /**
     * 四舍五入保留 scale 位小数
     */
    public static double decimalTo2(double value, int scale) {
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
