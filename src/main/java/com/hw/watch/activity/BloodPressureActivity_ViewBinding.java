/*
 * Connects the seven annotated view fields of BloodPressureActivity, including the two
 * FontTextView value fields, to views in its layout and releases them again. The constructors look
 * up each id under a root view, and unbind later sets the same fields to null.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;
import com.hw.watch.widge.FontTextView;

import pl.droidsonroids.gif.GifImageView;

public class BloodPressureActivity_ViewBinding implements Unbinder {
  private BloodPressureActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureActivity_ViewBinding(BloodPressureActivity target, View source) {
    this.target = target;

    // Each lookup finds the id and casts it to the given class; the quoted field name is used only
    // in the error thrown when the view is missing or has another type.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.ivBloodPressureSwitch = Utils.findRequiredViewAsType(source, R.id.iv_blood_pressure_switch, "field 'ivBloodPressureSwitch'", ImageView.class);
    target.ftvSystolicPressure = Utils.findRequiredViewAsType(source, R.id.ftv_systolic_pressure, "field 'ftvSystolicPressure'", FontTextView.class);
    target.ftvDiastolicPressure = Utils.findRequiredViewAsType(source, R.id.ftv_diastolic_pressure, "field 'ftvDiastolicPressure'", FontTextView.class);
    target.givGifBloodPressure = Utils.findRequiredViewAsType(source, R.id.gif_blood_pressure, "field 'givGifBloodPressure'", GifImageView.class);
  }

  @Override
  public void unbind() {
    BloodPressureActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call reaches this check and
    // throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.ivBloodPressureSwitch = null;
    target.ftvSystolicPressure = null;
    target.ftvDiastolicPressure = null;
    target.givGifBloodPressure = null;
  }
}
