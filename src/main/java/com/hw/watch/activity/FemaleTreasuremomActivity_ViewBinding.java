/*
 * Binds the thirteen views FemaleTreasuremomActivity declares with @BindView into its fields, and
 * nulls them on unbind. Each field is filled with ButterKnife's Utils.findRequiredViewAsType,
 * which fails at bind time when a required id is absent or has another view type. ButterKnife.bind
 * in onCreate runs after setContentView, so the layout is already present when the lookups happen.
 * The unbind list mirrors the bind list, so a view added to one must be added to the other.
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

public class FemaleTreasuremomActivity_ViewBinding implements Unbinder {
  private FemaleTreasuremomActivity target;

  public FemaleTreasuremomActivity_ViewBinding(FemaleTreasuremomActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FemaleTreasuremomActivity_ViewBinding(FemaleTreasuremomActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.reBabyGender = Utils.findRequiredViewAsType(source, R.id.re_baby_gender, "field 'reBabyGender'", RelativeLayout.class);
    target.tvBabyBirth = Utils.findRequiredViewAsType(source, R.id.tv_baby_birth, "field 'tvBabyBirth'", TextView.class);
    target.reBabyBirth = Utils.findRequiredViewAsType(source, R.id.re_baby_birth, "field 'reBabyBirth'", RelativeLayout.class);
    target.tvAverageDay = Utils.findRequiredViewAsType(source, R.id.tv_average_day, "field 'tvAverageDay'", TextView.class);
    target.reAverageDay = Utils.findRequiredViewAsType(source, R.id.re_average_day, "field 'reAverageDay'", RelativeLayout.class);
    target.tvIntervalDay = Utils.findRequiredViewAsType(source, R.id.tv_interval_day, "field 'tvIntervalDay'", TextView.class);
    target.reIntervalDay = Utils.findRequiredViewAsType(source, R.id.re_interval_day, "field 'reIntervalDay'", RelativeLayout.class);
    target.tbFemale = Utils.findRequiredViewAsType(source, R.id.tb_female, "field 'tbFemale'", ToggleButton.class);
    target.buttonFemale = Utils.findRequiredViewAsType(source, R.id.button_female, "field 'buttonFemale'", Button.class);
  }

  @Override
  public void unbind() {
    FemaleTreasuremomActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here rather than
    // repeating the work on a stale reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.tvGender = null;
    target.reBabyGender = null;
    target.tvBabyBirth = null;
    target.reBabyBirth = null;
    target.tvAverageDay = null;
    target.reAverageDay = null;
    target.tvIntervalDay = null;
    target.reIntervalDay = null;
    target.tbFemale = null;
    target.buttonFemale = null;
  }
}
