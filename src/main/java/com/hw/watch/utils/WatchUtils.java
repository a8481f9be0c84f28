package com.hw.watch.utils;

/**
 * 常用判断
 */
public class WatchUtils {
    /**
     * null、空串或只有空白都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
