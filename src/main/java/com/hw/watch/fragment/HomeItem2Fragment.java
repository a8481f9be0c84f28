/*
 * Settings tab for the paired watch. It shows connection status, battery level, firmware version,
 * MAC address and device picture, and routes taps to the device list, clock, camera, notification,
 * alarm, other-settings and firmware-upgrade screens. Connection state is read fresh from
 * BTBleManager.isConnect, where 0 is handled as disconnected and 1 as connected. initData does the
 * full refresh on creation, on being shown again and from callByMainActivity, while onResume only
 * redraws status and battery through initView. Watch data arrives through BleObtainData callbacks.
 * The picture and the update check come from NoHttp requests whose listeners stop once the
 * fragment is detached.
 */
package com.hw.watch.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.btblelib.BTBleManager;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.activity.AlarmClockActivity;
import com.hw.watch.activity.CameraActivity;
import com.hw.watch.activity.ClockSettingActivity;
import com.hw.watch.activity.DFUUpgradeActivity;
import com.hw.watch.activity.DeviceListActivity;
import com.hw.watch.activity.MessageNotificationActivity;
import com.hw.watch.activity.OtherSettingActivity;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.base.BaseFragment;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.infCallback.ElectricityCallback;
import com.hw.watch.receiver.PhoneStatusCallback;
import com.hw.watch.model.ResponseModel;
import com.hw.watch.model.UpdateModel;
import com.hw.watch.service.BluetoothService;
import com.hw.watch.utils.NetWorkUtils;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.ToastUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONObject;

/**
 * Description 设置数据的集合
 */
public class HomeItem2Fragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = HomeItem2Fragment.class.getSimpleName();
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until then, so
     * nothing that touches them may run earlier.
     */
    @BindView(R.id.iv_item3_device)
    ImageView ivItem3Device;
    @BindView(R.id.tv_item3_connect_status)
    TextView tvItem3ConnectStatus;
    @BindView(R.id.pb_item3_electricity)
    ProgressBar pbItem3Electricity;
    @BindView(R.id.tv_item3_electricity)
    TextView tvItem3Electricity;
    @BindView(R.id.tv_item3_mac_address)
    TextView tvItem3MacAddress;
    @BindView(R.id.tv_item3_app_version)
    TextView tvItem3AppVersion;
    @BindView(R.id.tv_item3_connect_device)
    TextView tvItem3ConnectDevice;
    @BindView(R.id.rl_item3_switch)
    RelativeLayout rlItem3Switch;
    @BindView(R.id.rl_item3_camera)
    RelativeLayout rlItem3Camera;
    @BindView(R.id.rl_item3_notification)
    RelativeLayout rlItem3Notification;
    @BindView(R.id.rl_item3_alarm_clock)
    RelativeLayout rlItem3AlarmClock;
    @BindView(R.id.rl_item3_other_settings)
    RelativeLayout rlItem3OtherSettings;
    @BindView(R.id.rl_item3_firmware_upgrade)
    RelativeLayout rlItem3FirmwareUpgrade;
    /**
     * Single shared instance, created lazily by getHomeItem2Fragment and never reset here.
     */
    private static HomeItem2Fragment mHomeItem2Fragment;

    /**
     * Every call after the first returns the same object, so its views and listeners carry over
     * between uses.
     */
    public static HomeItem2Fragment getHomeItem2Fragment() {
        if (mHomeItem2Fragment == null) {
            mHomeItem2Fragment = new HomeItem2Fragment();
        }
        return mHomeItem2Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding must come before initData and
        // initListener because both dereference the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and only touches status text, battery bar and button text. Version,
        // MAC address and picture are left as initData set them.
        initView();
    }

    @Override
    public int onSetLayoutId() {
        // This layout must contain every id bound by HomeItem2Fragment_ViewBinding.
        return R.layout.fragment_item2;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-visible change reloads. Hiding and showing a fragment does not pass
        // through onResume, so this is where a reshown tab picks up a changed connection.
        if (!hidden) {
            initData();
        }
    }

    /**
     * Any isConnect value other than 0 or 1 falls through to default and leaves the views
     * unchanged.
     */
    private void initView() {
        switch (BTBleManager.getInstance().isConnect) {
            case 0:
                tvItem3ConnectStatus.setText(R.string.not_connected);
                pbItem3Electricity.setProgress(0);
                tvItem3ConnectDevice.setText(R.string.add_device);
                break;
            case 1:
                tvItem3ConnectStatus.setText(SharedPreferencesUtils.getDeviceName(getContext()));
                tvItem3ConnectDevice.setText(R.string.Unbinding_device);
                // The battery value is written to the progress bar when the callback fires, which
                // may be after this method has returned.
                BleObtainData.getInstance().getElectricity(new ElectricityCallback() { public void getElectricity(int electricity) { pbItem3Electricity.setProgress(electricity); } });
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Only 0 counts as disconnected here, so any other value takes the connected branch.
        if (BTBleManager.getInstance().isConnect == 0) {
            tvItem3ConnectStatus.setText(R.string.not_connected);
            pbItem3Electricity.setProgress(0);
            tvItem3ConnectDevice.setText(R.string.add_device);
            // When disconnected, the version label keeps its caption and colon with no value, and
            // the MAC label shows only its caption.
            tvItem3AppVersion.setText(getResources().getString(R.string.firmware_version) + ":");
            tvItem3MacAddress.setText("" + getString(R.string.mac_address));
            // Disconnected state always shows the bundled placeholder image without any network
            // request.
            ivItem3Device.setImageDrawable(getResources().getDrawable(R.drawable.device_disconnect));
        } else {
            tvItem3ConnectStatus.setText(SharedPreferencesUtils.getDeviceName(getContext()));
            // Name and MAC address come from values saved in SharedPreferences, not from a query
            // to the watch.
            tvItem3MacAddress.setText(getString(R.string.mac_address) + SharedPreferencesUtils.getDeviceAddress(getContext()));
            tvItem3ConnectDevice.setText(R.string.Unbinding_device);
            getDeviceImage();
            // The battery request is issued inside the version callback, so it is sent only after
            // the version reply has arrived.
            BleObtainData.getInstance().getDeviceVersion((version -> {
                tvItem3AppVersion.setText(getResources().getString(R.string.firmware_version) + ": " + version);
                BleObtainData.getInstance().getElectricity(new ElectricityCallback() { public void getElectricity(int electricity) { pbItem3Electricity.setProgress(electricity); } });
            }));

        }
    }


    private void initListener() {
        tvItem3ConnectDevice.setOnClickListener(this);
        rlItem3Switch.setOnClickListener(this);
        rlItem3Camera.setOnClickListener(this);
        rlItem3Notification.setOnClickListener(this);
        rlItem3AlarmClock.setOnClickListener(this);
        rlItem3OtherSettings.setOnClickListener(this);
        rlItem3FirmwareUpgrade.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any state other than 1 counts as disconnected. The connect button then opens the device
        // list, while every other entry redraws the status and shows a connect-first toast.
        if (BTBleManager.getInstance().isConnect != 1) {
            if (v.getId() == R.id.tv_item3_connect_device) {
                startActivity(new Intent(getActivity(), DeviceListActivity.class));
                return;
            } else {
                initView();
                ToastUtils.show(MyApplication.instance, getString(R.string.connect_device_first));
                return;
            }
        }

        switch (v.getId()) {
            // Reached only while connected, so this button unbinds the watch.
            case R.id.tv_item3_connect_device:
                // 判断设备是否已经连接
                if (BTBleManager.getInstance().isConnect == 1) {
                    // The reconnection flag and the saved name and address are cleared before
                    // disconnect(). initData then reads isConnect again, so which layout it draws
                    // depends on disconnect() having already changed that flag.
                    BluetoothService.isReconnection = false;
                    SharedPreferencesUtils.setDeviceName(MyApplication.instance, "");
                    SharedPreferencesUtils.setDeviceAddress(MyApplication.instance, "");
                    BTBleManager.getInstance().disconnect();
                    initData();
                } else {
                    startActivity(new Intent(getActivity(), DeviceListActivity.class));
                }
                break;
            case R.id.rl_item3_switch:
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                    return;
                }
                startActivity(new Intent(getActivity(), ClockSettingActivity.class));
                break;
            case R.id.rl_item3_camera: // 拍照
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                    return;
                }
                takePhoto();
                break;
            case R.id.rl_item3_notification: // 信息通知设置
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                    return;
                }
                startActivity(new Intent(getActivity(), MessageNotificationActivity.class));
                break;
            case R.id.rl_item3_alarm_clock: // 闹钟
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                    return;
                }
                startActivity(new Intent(getActivity(), AlarmClockActivity.class));
                break;
            case R.id.rl_item3_other_settings: // 其他设置
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                    return;
                }
                startActivity(new Intent(getActivity(), OtherSettingActivity.class));
                break;
            case R.id.rl_item3_firmware_upgrade: // 固件升级
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                    return;
                }
                ((BaseActivity) getActivity()).showLoadingDialog();
                // The update check needs the watch's current firmware version, so that is read
                // over BLE first and the HTTP request is made inside the callback.
                BleObtainData.getInstance().getDeviceVersion((version -> {
                    Log.e(TAG, "固件版本:" + version);
                    sendFirmwareUpdate(version);
                }));
                break;
            default:
                break;
        }
    }

    /**
     * 获取固件版本
     */
    private void sendFirmwareUpdate(String myVersion) {
        // With no network, no request is sent and no onFinish will follow, so the dialog opened in
        // onClick must be hidden here.
        if (!NetWorkUtils.isConnect(MyApplication.instance)) {
            ToastUtils.show(MyApplication.instance, MyApplication.instance.getString(R.string.net_error));
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideLoadingDialog();
            }
            return;
        }
        // Both parameters are URL-encoded, and spaces are removed from the device name first. For
        // example, a saved name "My Watch" is sent as "MyWatch".
        Request<JSONObject> versionRequest = NoHttp.createJsonObjectRequest(("https://203.0.113.10/system/getVersion2?version=" + Uri.encode(myVersion)
                + "&deviceName=" + Uri.encode(SharedPreferencesUtils.getDeviceName(MyApplication.instance).replaceAll(" ", ""))), RequestMethod.GET);
        NoHttpCallServer.getInstance().request(10, versionRequest, new SimpleResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                // The reply can arrive after the fragment is detached. getResources would then
                // throw, so processing stops.
                if (!isAdded()) {
                    return;
                }
                UpdateModel updateModel = JSON.parseObject(response.get().toString(), UpdateModel.class);
                // The code is compared as a string. Any value other than "200" is reported as no
                // update, the same as a missing data block.
                if ("200".equals(updateModel.getCode())) {
                    if (updateModel.getData() == null) {
                        Log.e(TAG, "获取固件版本信息----返回为null");
                        ToastUtils.show(getContext(), getResources().getString(R.string.no_update));
                        return;
                    }
                    Log.e(TAG, "获取固件版本信息---" + response.get().toString());
                    // Status "2" passes only the OTA file URL to DFUUpgradeActivity, and "3" also
                    // passes a resource file URL. Any other status gives no feedback beyond the
                    // closed dialog.
                    if (updateModel.getData().getStatus().equals("1")) {// 无更新
                        ToastUtils.show(getContext(), getResources().getString(R.string.no_update));
                    } else if (updateModel.getData().getStatus().equals("2")) { // 有更新,需要跳转升级页面
                        Intent intent = new Intent(getActivity(), DFUUpgradeActivity.class);
                        intent.putExtra("status", updateModel.getData().getStatus());
                        intent.putExtra("otaUrl", updateModel.getData().getOtaFileUrl());
                        startActivity(intent);
                    } else if (updateModel.getData().getStatus().equals("3")) {
                        Intent intent = new Intent(getActivity(), DFUUpgradeActivity.class);
                        intent.putExtra("status", updateModel.getData().getStatus());
                        intent.putExtra("otaUrl", updateModel.getData().getOtaFileUrl());
                        intent.putExtra("resourceUrl", updateModel.getData().getResourceFileUrl());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getContext(), getResources().getString(R.string.no_update));
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                // Request failures are shown to the user as no update rather than as a network
                // error.
                super.onFailed(what, response);
                if (isAdded()) {
                    ToastUtils.show(getContext(), getResources().getString(R.string.no_update));
                }
            }

            @Override
            public void onFinish(int what) {
                // onFinish follows both success and failure, so the dialog is hidden in one place.
                // It checks only for an attached activity, not isAdded.
                super.onFinish(what);
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoadingDialog();
                }
            }
        });
    }


    // 拍照
    public void takePhoto() {
        // Puts the watch in photo mode with argument 1, ignores the returned state, and opens the
        // camera screen without waiting for the reply.
        BleObtainData.getInstance().setPhotoMode(1, new PhoneStatusCallback() { public void phoneStatus(int state) {
        } });
        startActivity(new Intent(getActivity(), CameraActivity.class));
    }

    /**
     * 由Activity重新调用
     */
    public void callByMainActivity() {
        // Lets the host activity trigger the same full refresh that showing the tab does.
        initData();
    }

    private void getDeviceImage() {
        // getActivity() is dereferenced without a check, so this must run only while attached. It
        // is reached through initData from onCreateView, onHiddenChanged and callByMainActivity.
        Request<JSONObject> imageRequest = NoHttp.createJsonObjectRequest(("https://203.0.113.10/system/getDeviceImg?deviceName="
                + Uri.encode(SharedPreferencesUtils.getDeviceName(getActivity().getApplicationContext()).replaceAll(" ", ""))), RequestMethod.GET);
        NoHttpCallServer.getInstance().request(23, imageRequest, new SimpleResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                if (!isAdded()) {
                    return;
                }
                ResponseModel responseModel = JSON.parseObject(response.get().toString(), ResponseModel.class);
                if ("200".equals(responseModel.getCode())) {
                    // A 200 reply without data falls back to the placeholder image. Non-200
                    // replies leave whatever image is already shown.
                    if (responseModel.getData() == null) {
                        ivItem3Device.setImageDrawable(getResources().getDrawable(R.drawable.device_disconnect));
                    } else {
                        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) responseModel.getData();
                        // The picture URL is read from the data object's imgNormal key. Glide gets
                        // the application context and is skipped once the activity is finishing.
                        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
                            Glide.with(getActivity().getApplicationContext()).load(jsonObject.getString("imgNormal")).into(ivItem3Device);
                        }

                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                if (isAdded()) {
                    // Image request failures are reported as a network error, unlike the update
                    // check, which reports no update.
                    ToastUtils.show(getContext(), getResources().getString(R.string.net_error));
                }
            }
        });
    }
}
