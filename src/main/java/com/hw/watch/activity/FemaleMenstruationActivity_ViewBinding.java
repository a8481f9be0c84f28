/*
 * Looks up each bound view of FemaleMenstruationActivity by id and stores it in the matching
 * field, then sets those fields back to null when unbind is called.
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

public class FemaleMenstruationActivity_ViewBinding implements Unbinder {
  private FemaleMenstruationActivity target;

  public FemaleMenstruationActivity_ViewBinding(FemaleMenstruationActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public FemaleMenstruationActivity_ViewBinding(FemaleMenstruationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name appears in the message.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.reAverageDay = Utils.findRequiredViewAsType(source, R.id.re_average_day, "field 'reAverageDay'", RelativeLayout.class);
    target.reIntervalDay = Utils.findRequiredViewAsType(source, R.id.re_interval_day, "field 'reIntervalDay'", RelativeLayout.class);
    target.tbFemale = Utils.findRequiredViewAsType(source, R.id.tb_female, "field 'tbFemale'", ToggleButton.class);
    target.tvAverageDay = Utils.findRequiredViewAsType(source, R.id.tv_average_day, "field 'tvAverageDay'", TextView.class);
    target.tvIntervalDay = Utils.findRequiredViewAsType(source, R.id.tv_interval_day, "field 'tvIntervalDay'", TextView.class);
    target.buttonFemale = Utils.findRequiredViewAsType(source, R.id.button_female, "field 'buttonFemale'", Button.class);
  }

  @Override
  public void unbind() {
    FemaleMenstruationActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the check above fails on any later call.
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.reAverageDay = null;
    target.reIntervalDay = null;
    target.tbFemale = null;
    target.tvAverageDay = null;
    target.tvIntervalDay = null;
    target.buttonFemale = null;
  }
}
