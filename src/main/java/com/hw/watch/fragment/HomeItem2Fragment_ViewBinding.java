/*
 * Connects HomeItem2Fragment's thirteen view fields to the views with matching ids in its inflated
 * layout and later releases them. Each lookup checks both that the view exists and its class, and
 * throws with the field name if either check fails, so the layout and the field types must change
 * together. unbind clears the fragment reference first and throws if called again.
 */
package com.hw.watch.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class HomeItem2Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null once unbind has run, which marks the binding as spent.
   */
  private HomeItem2Fragment target;

  /**
   * Every view is resolved during construction, so a layout that lacks one of these ids fails as
   * soon as the fragment binds.
   */
  public HomeItem2Fragment_ViewBinding(HomeItem2Fragment target, View source) {
    this.target = target;

    target.ivItem3Device = Utils.findRequiredViewAsType(source, R.id.iv_item3_device, "field 'ivItem3Device'", ImageView.class);
    target.tvItem3ConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_item3_connect_status, "field 'tvItem3ConnectStatus'", TextView.class);
    // Must be a ProgressBar, since HomeItem2Fragment writes battery values to it through
    // setProgress.
    target.pbItem3Electricity = Utils.findRequiredViewAsType(source, R.id.pb_item3_electricity, "field 'pbItem3Electricity'", ProgressBar.class);
    target.tvItem3Electricity = Utils.findRequiredViewAsType(source, R.id.tv_item3_electricity, "field 'tvItem3Electricity'", TextView.class);
    target.tvItem3MacAddress = Utils.findRequiredViewAsType(source, R.id.tv_item3_mac_address, "field 'tvItem3MacAddress'", TextView.class);
    target.tvItem3AppVersion = Utils.findRequiredViewAsType(source, R.id.tv_item3_app_version, "field 'tvItem3AppVersion'", TextView.class);
    target.tvItem3ConnectDevice = Utils.findRequiredViewAsType(source, R.id.tv_item3_connect_device, "field 'tvItem3ConnectDevice'", TextView.class);
    target.rlItem3Switch = Utils.findRequiredViewAsType(source, R.id.rl_item3_switch, "field 'rlItem3Switch'", RelativeLayout.class);
    target.rlItem3Camera = Utils.findRequiredViewAsType(source, R.id.rl_item3_camera, "field 'rlItem3Camera'", RelativeLayout.class);
    target.rlItem3Notification = Utils.findRequiredViewAsType(source, R.id.rl_item3_notification, "field 'rlItem3Notification'", RelativeLayout.class);
    target.rlItem3AlarmClock = Utils.findRequiredViewAsType(source, R.id.rl_item3_alarm_clock, "field 'rlItem3AlarmClock'", RelativeLayout.class);
    target.rlItem3OtherSettings = Utils.findRequiredViewAsType(source, R.id.rl_item3_other_settings, "field 'rlItem3OtherSettings'", RelativeLayout.class);
    target.rlItem3FirmwareUpgrade = Utils.findRequiredViewAsType(source, R.id.rl_item3_firmware_upgrade, "field 'rlItem3FirmwareUpgrade'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeItem2Fragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the old view tree. Any code in HomeItem2Fragment that touches
    // these fields afterwards sees null.
    target.ivItem3Device = null;
    target.tvItem3ConnectStatus = null;
    target.pbItem3Electricity = null;
    target.tvItem3Electricity = null;
    target.tvItem3MacAddress = null;
    target.tvItem3AppVersion = null;
    target.tvItem3ConnectDevice = null;
    target.rlItem3Switch = null;
    target.rlItem3Camera = null;
    target.rlItem3Notification = null;
    target.rlItem3AlarmClock = null;
    target.rlItem3OtherSettings = null;
    target.rlItem3FirmwareUpgrade = null;
  }
}
