/*
 * Hosts three tab fragments that are added once and then shown or hidden as the radio group
 * changes; the health tab is the default. onCreate and onNewIntent both save the last known
 * location and read the "ActivitySource" extra to choose a tab. Only a new intent also asks the
 * fragments to refresh through callByMainActivity.
 */
package com.hw.watch.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.fragment.HomeItem1Fragment;
import com.hw.watch.fragment.HomeItem2Fragment;
import com.hw.watch.fragment.HomeItem3Fragment;
import com.hw.watch.utils.SharedPreferencesUtils;

/**
 * 主页：健康、设备、我的三个标签
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rg_main)
    RadioGroup rgMain;

    /**
     * Array order must match the listener's mapping: 0 health, 1 device, 2 me.
     */
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The array holds the instances returned by the same static getters that handleSource
        // later calls.
        fragments = new Fragment[]{HomeItem1Fragment.getHomeItem1Fragment(),
                HomeItem2Fragment.getHomeItem2Fragment(), HomeItem3Fragment.getHomeItem3Fragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_main_content, fragment).hide(fragment);
        }
        // commitNow attaches the fragments at once, so the check below can show one straight away.
        transaction.commitNow();
        // The device button maps to 1 and the me button to 2; any other id falls back to 0.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> showFragment(
                checkedId == R.id.rb_main_device ? 1 : checkedId == R.id.rb_main_me ? 2 : 0));
        // Checking the button fires the listener, which shows index 0.
        rgMain.check(R.id.rb_main_health);
        saveLocation();
        // 新建时各页在创建视图时自行加载，这里只选标签
        handleSource(getIntent(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent.
        setIntent(intent);
        saveLocation();
        handleSource(intent, true);
    }

    /**
     * 按来源页面切换标签并刷新
     */
    private void handleSource(Intent intent, boolean refresh) {
        String source = intent.getStringExtra("ActivitySource");
        // A missing or unknown source leaves the current tab unchanged.
        if ("DeviceListActivity".equals(source)) {
            // 绑定成功：显示设备页，刷新设备信息并同步数据
            rgMain.check(R.id.rb_main_device);
            if (refresh) {
                HomeItem2Fragment.getHomeItem2Fragment().callByMainActivity();
                HomeItem1Fragment.getHomeItem1Fragment().callByMainActivity();
            }
        } else if ("OtherSettingActivity".equals(source)) {
            // 清除数据后：回到健康页重新同步
            rgMain.check(R.id.rb_main_health);
            if (refresh) {
                HomeItem1Fragment.getHomeItem1Fragment().callByMainActivity();
            }
        }
    }

    /**
     * 保存手机最后已知的位置，同步天气时按经纬度查询（定位权限随扫描申请）
     */
    private void saveLocation() {
        // Without coarse location permission nothing is saved, and any earlier stored coordinates
        // stay.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        // Only enabled providers are checked; the first non-null last location wins and is stored
        // as floats.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                SharedPreferencesUtils.setParam(this, "latitude", (float) location.getLatitude());
                SharedPreferencesUtils.setParam(this, "longitude", (float) location.getLongitude());
                return;
            }
        }
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss lets a tab switch after the state is saved go through without
        // throwing.
        transaction.commitAllowingStateLoss();
    }
}
