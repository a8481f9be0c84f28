/*
 * Finds each view the sedentary settings screen uses in a view tree and assigns it to the matching
 * field of SedentarySettingActivity, and unbind clears those fields again.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class SedentarySettingActivity_ViewBinding implements Unbinder {
  private SedentarySettingActivity target;

  /**
   * Searches the activity window's decor view, so the layout must already be set, as onCreate does
   * before binding.
   */
  public SedentarySettingActivity_ViewBinding(SedentarySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SedentarySettingActivity_ViewBinding(SedentarySettingActivity target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given class. The quoted field name
    // goes into the error ButterKnife raises when that view is missing or has another type.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'tbSwitch'", ToggleButton.class);
    target.tvSedentarySettingStart = Utils.findRequiredViewAsType(source, R.id.tv_sedentary_setting_start, "field 'tvSedentarySettingStart'", TextView.class);
    target.llSedentarySettingStart = Utils.findRequiredViewAsType(source, R.id.ll_sedentary_setting_start, "field 'llSedentarySettingStart'", LinearLayout.class);
    target.tvSedentarySettingEnd = Utils.findRequiredViewAsType(source, R.id.tv_sedentary_setting_end, "field 'tvSedentarySettingEnd'", TextView.class);
    target.llSedentarySettingEnd = Utils.findRequiredViewAsType(source, R.id.ll_sedentary_setting_end, "field 'llSedentarySettingEnd'", LinearLayout.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.layoutInterval = Utils.findRequiredViewAsType(source, R.id.layout_interval, "field 'layoutInterval'", RelativeLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SedentarySettingActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbound.
    target.tvCommonTitle = null;
    target.rlCommonTitle = null;
    target.tbSwitch = null;
    target.tvSedentarySettingStart = null;
    target.llSedentarySettingStart = null;
    target.tvSedentarySettingEnd = null;
    target.llSedentarySettingEnd = null;
    target.tvInterval = null;
    target.layoutInterval = null;
    target.btnSave = null;
  }
}
