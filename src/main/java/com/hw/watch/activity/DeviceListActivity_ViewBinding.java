/*
 * Fills DeviceListActivity's four bound view fields by looking each id up under a root view, and
 * sets them back to null in unbind.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // The one-argument form uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name goes into that error message.
    target.ivDeviceSearch = Utils.findRequiredViewAsType(source, R.id.iv_device_search, "field 'ivDeviceSearch'", ImageView.class);
    target.tvDeviceSearchStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_search_status, "field 'tvDeviceSearchStatus'", TextView.class);
    target.sflDeviceSearch = Utils.findRequiredViewAsType(source, R.id.sfl_device_search, "field 'sflDeviceSearch'", SwipeRefreshLayout.class);
    target.lvDeviceScan = Utils.findRequiredViewAsType(source, R.id.lv_device_scan, "field 'lvDeviceScan'", ListView.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceSearch = null;
    target.tvDeviceSearchStatus = null;
    target.sflDeviceSearch = null;
    target.lvDeviceScan = null;
  }
}
