/*
 * Sets up process-wide services once when the app process starts: screen density scaling, crash
 * reporting, the BLE client and its timeouts, the greenDAO database, the Bluetooth background
 * service and the NoHttp client. The static instance is assigned first, so code that reads
 * MyApplication.instance after onCreate sees this object. initGreenDao runs before the service is
 * started, so getDaoSession already returns a live session by then.
 */
package com.hw.watch;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.clj.fastble.BleManager;
import com.hw.watch.greendao.DaoMaster;
import com.hw.watch.greendao.DaoSession;
import com.hw.watch.service.BluetoothService;
import com.hw.watch.utils.ScreenAdapterUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {
    /**
     * Null until onCreate assigns it, including while attachBaseContext runs.
     */
    public static MyApplication instance;
    public static final String DB_NAME = "hw.db";
    private DaoSession daoSession;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        initScreenAdapter();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BleManager.getInstance().init(this);
        // Writes longer than 20 bytes are sent as 20-byte packets; a connection attempt gives up
        // after 10000 ms and each read, write or notify operation gives up after 5000 ms.
        BleManager.getInstance()
                .enableLog(false)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);

        initGreenDao();
        //启动服务
        Intent bluetoothServiceIntent = new Intent(instance, BluetoothService.class);
        // From API 26 (Android 8.0) a background app must use startForegroundService, and the
        // started service must then call startForeground soon after or the system stops the app;
        // older versions accept plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(bluetoothServiceIntent);
        }else {
            startService(bluetoothServiceIntent);
        }

        //初始化NoHttp
        NoHttp.initialize(this);
        // 设置调试模式。
        Logger.setDebug(false);
        // 设置TAG。
        Logger.setTag("NoHttpSample");

    }

    /**
     * 初始化GreenDao
     */
    private void initGreenDao() {
        // Unlike greenDAO's DevOpenHelper, which drops every table when the schema version rises,
        // an upgrade keeps the stored rows and only creates the tables that are missing.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, DB_NAME) {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opens or creates hw.db on the main thread, calling the helper's create or upgrade hook
        // first when the schema version differs.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // The single session shared through getDaoSession; it holds the database opened above for
        // the life of the process.
        daoSession = daoMaster.newSession();
    }


    public DaoSession getDaoSession(){
        return daoSession;
    }

    private void initScreenAdapter() {
        // Passed as the design width from which ScreenAdapterUtils sets the app's display density.
        int designWidth = 375;
        ScreenAdapterUtils.setDensity(this,designWidth);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
