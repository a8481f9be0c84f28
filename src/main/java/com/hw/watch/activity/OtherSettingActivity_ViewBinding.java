/*
 * Fills the activity's view fields from a layout and clears them again. The one-argument
 * constructor searches under the activity window's decor view, while the two-argument one takes
 * any root view. Each field is set through Utils.findRequiredViewAsType, which fails if the id is
 * missing or the view has a different type. unbind sets the same nine fields back to null.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class OtherSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OtherSettingActivity target;

  public OtherSettingActivity_ViewBinding(OtherSettingActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OtherSettingActivity_ViewBinding(OtherSettingActivity target, View source) {
    this.target = target;

    // The quoted field description only appears in the error raised when a lookup fails.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.rlOtherSettingFindDevice = Utils.findRequiredViewAsType(source, R.id.rl_other_setting_find_device, "field 'rlOtherSettingFindDevice'", RelativeLayout.class);
    target.rlOtherDontDisturbMode = Utils.findRequiredViewAsType(source, R.id.rl_other_dont_disturb_mode, "field 'rlOtherDontDisturbMode'", RelativeLayout.class);
    target.rlOtherSettingTimeSystem = Utils.findRequiredViewAsType(source, R.id.rl_other_setting_time_system, "field 'rlOtherSettingTimeSystem'", RelativeLayout.class);
    target.rlOtherSettingSedentaryReminder = Utils.findRequiredViewAsType(source, R.id.rl_other_setting_sedentary_reminder, "field 'rlOtherSettingSedentaryReminder'", RelativeLayout.class);
    target.rlOtherSettingClearData = Utils.findRequiredViewAsType(source, R.id.rl_other_setting_clear_data, "field 'rlOtherSettingClearData'", RelativeLayout.class);
    target.tbSwitch = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'tbSwitch'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    OtherSettingActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first ends this object's hold on the activity and makes any later
    // unbind hit the guard above.
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.rlOtherSettingFindDevice = null;
    target.rlOtherDontDisturbMode = null;
    target.rlOtherSettingTimeSystem = null;
    target.rlOtherSettingSedentaryReminder = null;
    target.rlOtherSettingClearData = null;
    target.tbSwitch = null;
  }
}
