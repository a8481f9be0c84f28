/*
 * Eagerly created singleton holding a single int status. The status starts at 0 until setAppStatus
 * changes it.
 */
package com.hw.watch.utils;

/**
 * 应用状态（启动页置 1 表示正常启动）
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
