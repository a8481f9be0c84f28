/*
 * Connects NotDisturbModeActivity's ButterKnife fields to the views of its layout. The constructor
 * finds each view by id in the source view and assigns it, and unbind sets them to null. The
 * one-argument form searches the activity window's decor view, so it must run after
 * setContentView.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class NotDisturbModeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. unbind clears it, so a second call throws.
   */
  private NotDisturbModeActivity target;

  public NotDisturbModeActivity_ViewBinding(NotDisturbModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws, with the quoted field name in its message, if the id
   * is absent from source or the view is not of the given class. So a layout missing any of these
   * ten views fails at bind time.
   */
  public NotDisturbModeActivity_ViewBinding(NotDisturbModeActivity target, View source) {
    this.target = target;

    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tbNotDisturbSetting = Utils.findRequiredViewAsType(source, R.id.tb_not_disturb_setting, "field 'tbNotDisturbSetting'", ToggleButton.class);
    target.tvNotDisturbSettingStart = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb_setting_start, "field 'tvNotDisturbSettingStart'", TextView.class);
    target.llNotDisturbSettingStart = Utils.findRequiredViewAsType(source, R.id.ll_not_disturb_setting_start, "field 'llNotDisturbSettingStart'", LinearLayout.class);
    target.tvNotDisturbSettingEnd = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb_setting_end, "field 'tvNotDisturbSettingEnd'", TextView.class);
    target.llNotDisturbSettingEnd = Utils.findRequiredViewAsType(source, R.id.ll_not_disturb_setting_end, "field 'llNotDisturbSettingEnd'", LinearLayout.class);
    target.tvNotDisturbSettingMode = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb_setting_mode, "field 'tvNotDisturbSettingMode'", TextView.class);
    target.llNotDisturbSettingTime = Utils.findRequiredViewAsType(source, R.id.ll_not_disturb_setting_time, "field 'llNotDisturbSettingTime'", LinearLayout.class);
    target.tvNotDisturbSettingConfirm = Utils.findRequiredViewAsType(source, R.id.tv_not_disturb_setting_confirm, "field 'tvNotDisturbSettingConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    NotDisturbModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, including the ones its click lambdas read
    // when they run.
    target.tvCommonTitle = null;
    target.rlCommonTitle = null;
    target.tbNotDisturbSetting = null;
    target.tvNotDisturbSettingStart = null;
    target.llNotDisturbSettingStart = null;
    target.tvNotDisturbSettingEnd = null;
    target.llNotDisturbSettingEnd = null;
    target.tvNotDisturbSettingMode = null;
    target.llNotDisturbSettingTime = null;
    target.tvNotDisturbSettingConfirm = null;
  }
}
