/*
 * Lists nearby BLE devices and connects to the one the user taps. Startup runs a chain of checks:
 * BLE support, then the runtime permission check in DataRequestHelpClass, then a prompt to turn
 * Bluetooth on (request 111), then, on Android 6 and later, a prompt to turn on the location
 * service (request 100). Only after all of these does checkPermission start the scan, whose
 * callback fills adapterList. A tap stops the scan, saves the chosen name and MAC, shows the
 * loading dialog and starts the connection. The outcome arrives as a "connect_success" or
 * "connect_fail" broadcast, which dismisses the same dialog and either opens MainActivity or shows
 * a toast.
 */
package com.hw.watch.activity;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.example.btblelib.BTBleManager;
import com.hw.watch.R;
import com.hw.watch.adapter.DeviceListAdapter;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleScan;
import com.hw.watch.ble.BleScanUtils;
import com.hw.watch.dialog.PromptDialog;
import com.hw.watch.infCallback.RequestCallBack;
import com.hw.watch.service.BluetoothService;
import com.hw.watch.utils.LocationUtil;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.DataRequestHelpClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表界面
 */
public class DeviceListActivity extends BaseActivity {


    @BindView(R.id.iv_device_search)
    ImageView ivDeviceSearch;
    @BindView(R.id.tv_device_search_status)
    TextView tvDeviceSearchStatus;
    @BindView(R.id.sfl_device_search)
    SwipeRefreshLayout sflDeviceSearch;
    @BindView(R.id.lv_device_scan)
    ListView lvDeviceScan;
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_LOCATION_SERVICE = 0;

    /**
     * The adapter is built on this same list object, so it is only cleared or appended to, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<BleDevice> adapterList = new ArrayList<>();
    private DeviceListAdapter mDeviceListAdapter;
    /**
     * Created on the first call to showLoading and reused after that; the broadcast receiver
     * dismisses it, and it stays null until the first tap on a device.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);
        initController();
        initListener();
        // Paired with the unregister call in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay together.
        registerReceiver(mBLEStatusReceiver, intentFilter());
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a scan started by checkPermission so mBleScanCallback gets no further results for
        // this screen's views.
        BleScan.getInstance().stopScan();
        unregisterReceiver(mBLEStatusReceiver);
    }

    private void initController() {
        sflDeviceSearch.setColorSchemeResources(R.color.colorPrimary);
        mDeviceListAdapter = new DeviceListAdapter(this, adapterList, R.layout.item_device_list);
        lvDeviceScan.setAdapter(mDeviceListAdapter);
        // A null adapter means BLE is unavailable: only a toast is shown, and no permission check
        // or scan follows.
        if (BleScanUtils.isBLESupported(this) != null) {
            checkBLEOpened(BleScanUtils.isBLESupported(this));
            Glide.with(this).load(R.drawable.searchfor).into(ivDeviceSearch);
        } else {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.no_ble));
        }
        if (BluetoothService.isReconnection) {
            BluetoothService.isReconnection = false;
        }
        // Drops any existing device link before a new device is chosen from the list.
        BTBleManager.getInstance().disconnect();
    }

    private void initListener() {
        // The status text holds the scan state: checkPermission sets it to "searching" and
        // onScanFinished sets it to "search completed". If a scan is running, it is stopped and
        // the spinner hidden first. In the other branch the spinner stays on until onScanFinished
        // turns it off. Both branches empty the list and call checkPermission, which starts a
        // fresh scan.
        sflDeviceSearch.setOnRefreshListener(() -> {
            if (tvDeviceSearchStatus.getText().toString().equals(getResources().getString(R.string.searching))) {
                BleScan.getInstance().stopScan();
                sflDeviceSearch.setRefreshing(false);
                adapterList.clear();
                mDeviceListAdapter.notifyDataSetChanged();
                checkPermission();
            } else {
                adapterList.clear();
                mDeviceListAdapter.notifyDataSetChanged();
                checkPermission();
            }

        });
        // position indexes adapterList directly. The connection result comes back only through
        // mBLEStatusReceiver, not from connectByMac.
        lvDeviceScan.setOnItemClickListener((parent, view, position, id) -> {
            BleScan.getInstance().stopScan();
            if (sflDeviceSearch.isRefreshing()) {
                sflDeviceSearch.setRefreshing(false);
            }
            showLoading(getString(R.string.connecting));
            // Name and MAC are saved before the connection is known to succeed, so they are
            // already stored if "connect_fail" arrives.
            SharedPreferencesUtils.setDeviceName(DeviceListActivity.this, adapterList.get(position).getName());
            SharedPreferencesUtils.setDeviceAddress(DeviceListActivity.this, adapterList.get(position).getMac());
            BTBleManager.getInstance().connectByMac(adapterList.get(position).getMac(), getApplicationContext());
        });
    }

    /**
     * The action strings must match, character for character, those used by whatever sends the
     * connection broadcasts.
     */
    private IntentFilter intentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("connect_success");
        intentFilter.addAction("connect_fail");
        return intentFilter;
    }

    private BroadcastReceiver mBLEStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "connect_success":
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Set back to true only on success; initController clears it when this screen
                    // opens.
                    BluetoothService.isReconnection = true;
                    Intent intentHome = new Intent(DeviceListActivity.this, MainActivity.class);
                    // Tells MainActivity that it was opened from the device list.
                    intentHome.putExtra("ActivitySource", "DeviceListActivity");
                    startActivity(intentHome);
                    // MainActivity is started first, and this screen finishes 500 ms later on the
                    // main thread.
                    new Handler().postDelayed(() -> finish(), 500);
                    break;
                case "connect_fail":
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtils.show(getApplicationContext(), getResources().getString(R.string.connection_failed2));
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 自定义loading
     *
     * @param str 加载内容
     */
    private void showLoading(String str) {
        // Skips showing a window for an activity that is already finishing.
        if (isFinishing()) return;
        // The first call builds the dialog; later calls reset its layout and text, then show it
        // again. It is cancelable, and nothing in this class listens for cancel, so Back hides it
        // without stopping the connection attempt.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.CustomProgressDialog);
            dialog.setContentView(R.layout.pro_dialog_layout_view);
            ((TextView) dialog.getWindow().findViewById(R.id.progress_tv)).setText("" + str);
            dialog.setCancelable(true);
            dialog.show();
        } else {
            dialog.setContentView(R.layout.pro_dialog_layout_view);
            dialog.setCancelable(true);
            ((TextView) dialog.getWindow().findViewById(R.id.progress_tv)).setText("" + str);
            dialog.show();
        }
    }


    /**
     * 检查授权
     */
    private void checkBLEOpened(final BluetoothAdapter mBluetoothAdapter) {
        // If permission is granted and Bluetooth is off, the system enable prompt opens with code
        // 111, which onActivityResult handles. If Bluetooth is already on, the scan path starts
        // directly. A denial only shows a toast, so no scan runs.
        DataRequestHelpClass.checkPermission(this, new RequestCallBack<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                if (response) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBtIntent, 111);
                    } else {
                        checkPermission();
                    }
                } else {
                    ToastUtils.show(DeviceListActivity.this, getResources().getString(R.string.notify_permission));
                }
            }
        });
    }

    /**
     * 蓝牙扫描回调
     */
    private BleScanCallback mBleScanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
        }

        @Override
        public void onScanning(BleDevice result) {
            if (!adapterList.contains(result.getDevice())) {
                adapterList.add(result);
            }
            // The list view is refreshed on every scan result, not once at the end.
            mDeviceListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // Glide refuses to start a load for a destroyed activity, so the icon is changed only
            // while the activity is alive.
            if (!isDestroyed()) {
                Glide.with(DeviceListActivity.this).load(R.drawable.search_stop).into(ivDeviceSearch);
            }
            // Once the text reads "search completed", a later pull-to-refresh takes the branch
            // that does not stop a scan.
            tvDeviceSearchStatus.setText(getResources().getString(R.string.search_completed));
            //如果正在刷新 代表需要手动关闭刷新
            sflDeviceSearch.setRefreshing(false);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 111 comes from the Bluetooth enable prompt: a cancel closes the screen, and any
        // other result goes on to checkPermission. Code 100 comes from the location settings
        // screen and rechecks whatever result it returns, so the prompt reappears if location is
        // still off.
        if (requestCode == 111) {
            //没有开启蓝牙
            if (resultCode == RESULT_CANCELED) {
                finish();
            } else {
                checkPermission();
            }
        } else if (requestCode == 100) {
            checkPermission();
        }
    }

    private void checkPermission() {
        // From Android 6 on, scanning starts only while the location service is on. Otherwise a
        // dialog the user cannot dismiss offers either closing this screen or opening location
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!LocationUtil.isOpenLocationService(getApplicationContext())) {
                PromptDialog promptDialog = new PromptDialog(this, getString(R.string.location_service), getString(R.string.location_service_message));
                promptDialog.setCancelable(false);
                promptDialog.setPromptDialogListener(new PromptDialog.PromptDialogDialogListener() {
                    @Override
                    public void clickCancel() {
                        promptDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void clickConfirm() {
                        // Always true here, because the outer check has already required Android 6
                        // or later.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            //注意此处代表的是Android定位服务
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 100);
                        }
                        promptDialog.dismiss();
                    }
                });
                if (!promptDialog.isShowing()) {
                    promptDialog.show();
                }
            } else {
                // The icon and "searching" text are set before the scan starts, because the
                // refresh listener reads the text to decide whether to stop a running scan.
                Glide.with(this).load(R.drawable.searchfor).into(ivDeviceSearch);
                tvDeviceSearchStatus.setText(getResources().getString(R.string.searching));
                BleScan.getInstance().searchBleDevices(mBleScanCallback);
            }
        } else {
            Glide.with(this).load(R.drawable.searchfor).into(ivDeviceSearch);
            tvDeviceSearchStatus.setText(getResources().getString(R.string.searching));
            BleScan.getInstance().searchBleDevices(mBleScanCallback);
        }
    }


}
