/*
 * Binds nine views of a FemalePregnancyActivity into its package-visible fields by resource id,
 * and clears them again on unbind. The constructor looks each view up under one root view with
 * ButterKnife's Utils.findRequiredViewAsType, which fails at bind time when a required view is
 * absent rather than leaving a null field. An instance binds once at construction and may be
 * unbound once.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class FemalePregnancyActivity_ViewBinding implements Unbinder {
  private FemalePregnancyActivity target;

  public FemalePregnancyActivity_ViewBinding(FemalePregnancyActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FemalePregnancyActivity_ViewBinding(FemalePregnancyActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.tvAverageDay = Utils.findRequiredViewAsType(source, R.id.tv_average_day, "field 'tvAverageDay'", TextView.class);
    target.reAverageDay = Utils.findRequiredViewAsType(source, R.id.re_average_day, "field 'reAverageDay'", RelativeLayout.class);
    target.tvIntervalDay = Utils.findRequiredViewAsType(source, R.id.tv_interval_day, "field 'tvIntervalDay'", TextView.class);
    target.reIntervalDay = Utils.findRequiredViewAsType(source, R.id.re_interval_day, "field 'reIntervalDay'", RelativeLayout.class);
    target.tbFemale = Utils.findRequiredViewAsType(source, R.id.tb_female, "field 'tbFemale'", ToggleButton.class);
    target.buttonFemale = Utils.findRequiredViewAsType(source, R.id.button_female, "field 'buttonFemale'", Button.class);
  }

  @Override
  public void unbind() {
    FemalePregnancyActivity target = this.target;
    // target is cleared before the fields, so a second unbind hits this guard and throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.tvAverageDay = null;
    target.reAverageDay = null;
    target.tvIntervalDay = null;
    target.reIntervalDay = null;
    target.tbFemale = null;
    target.buttonFemale = null;
  }
}
