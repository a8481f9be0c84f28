/*
 * Fills the activity's eleven view fields by looking up each id in a view tree, and clears them
 * again on unbind. Construction has to follow setContentView, because every lookup needs its view
 * to already be in the tree. After that, unbind nulls every field and can succeed only once.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class AlarmClockActivity_ViewBinding implements Unbinder {
  private AlarmClockActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search all content set by
   * setContentView.
   */
  public AlarmClockActivity_ViewBinding(AlarmClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmClockActivity_ViewBinding(AlarmClockActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found or the view is not of the
    // given class. The quoted field name goes into that message.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.layoutAlarmSwitch1 = Utils.findRequiredViewAsType(source, R.id.layout_alarm_switch1, "field 'layoutAlarmSwitch1'", RelativeLayout.class);
    target.layoutAlarmSwitch2 = Utils.findRequiredViewAsType(source, R.id.layout_alarm_switch2, "field 'layoutAlarmSwitch2'", RelativeLayout.class);
    target.layoutAlarmSwitch3 = Utils.findRequiredViewAsType(source, R.id.layout_alarm_switch3, "field 'layoutAlarmSwitch3'", RelativeLayout.class);
    target.tbAlarmSwitch1 = Utils.findRequiredViewAsType(source, R.id.tb_alarm_switch1, "field 'tbAlarmSwitch1'", ToggleButton.class);
    target.tbAlarmSwitch2 = Utils.findRequiredViewAsType(source, R.id.tb_alarm_switch2, "field 'tbAlarmSwitch2'", ToggleButton.class);
    target.tbAlarmSwitch3 = Utils.findRequiredViewAsType(source, R.id.tb_alarm_switch3, "field 'tbAlarmSwitch3'", ToggleButton.class);
    target.tvAlarmSwitch1 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_switch1, "field 'tvAlarmSwitch1'", TextView.class);
    target.tvAlarmSwitch2 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_switch2, "field 'tvAlarmSwitch2'", TextView.class);
    target.tvAlarmSwitch3 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_switch3, "field 'tvAlarmSwitch3'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmClockActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Code that uses these fields after unbind gets
    // a NullPointerException.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.layoutAlarmSwitch1 = null;
    target.layoutAlarmSwitch2 = null;
    target.layoutAlarmSwitch3 = null;
    target.tbAlarmSwitch1 = null;
    target.tbAlarmSwitch2 = null;
    target.tbAlarmSwitch3 = null;
    target.tvAlarmSwitch1 = null;
    target.tvAlarmSwitch2 = null;
    target.tvAlarmSwitch3 = null;
  }
}
