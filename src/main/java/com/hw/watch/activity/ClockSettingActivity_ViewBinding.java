/*
 * Connects a ClockSettingActivity's view fields to the views of its layout: the constructors look
 * each view up by id and expected type, and unbind clears the fields again, once only.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class ClockSettingActivity_ViewBinding implements Unbinder {
  private ClockSettingActivity target;

  @UiThread
  public ClockSettingActivity_ViewBinding(ClockSettingActivity target) {
    // With no source view given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockSettingActivity_ViewBinding(ClockSettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.vpClockSetting = Utils.findRequiredViewAsType(source, R.id.vp_clock_setting, "field 'vpClockSetting'", ViewPager.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.layoutViewPaper = Utils.findRequiredViewAsType(source, R.id.layout_view_paper, "field 'layoutViewPaper'", FrameLayout.class);
    target.layoutDot = Utils.findRequiredViewAsType(source, R.id.layout_dot, "field 'layoutDot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClockSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.tvCommonTitle = null;
    target.vpClockSetting = null;
    target.btnConfirm = null;
    target.rlCommonTitle = null;
    target.layoutViewPaper = null;
    target.layoutDot = null;
  }
}
