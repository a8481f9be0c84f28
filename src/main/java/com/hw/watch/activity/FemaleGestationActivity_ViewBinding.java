/*
 * Stores 13 views of FemaleGestationActivity, found by layout id, straight into its fields, so
 * those fields cannot be private. unbind() nulls them again, and a second call throws
 * IllegalStateException.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class FemaleGestationActivity_ViewBinding implements Unbinder {
  private FemaleGestationActivity target;

  public FemaleGestationActivity_ViewBinding(FemaleGestationActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FemaleGestationActivity_ViewBinding(FemaleGestationActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.tvExpectedDate = Utils.findRequiredViewAsType(source, R.id.tv_expected_date, "field 'tvExpectedDate'", TextView.class);
    target.reSetexpectedDate = Utils.findRequiredViewAsType(source, R.id.re_setexpected_date, "field 'reSetexpectedDate'", RelativeLayout.class);
    target.reIntelligentPrediction = Utils.findRequiredViewAsType(source, R.id.re_intelligent_prediction, "field 'reIntelligentPrediction'", RelativeLayout.class);
    target.tvLastMenstruationtime = Utils.findRequiredViewAsType(source, R.id.tv_last_menstruationtime, "field 'tvLastMenstruationtime'", TextView.class);
    target.reLastMenstruationtime = Utils.findRequiredViewAsType(source, R.id.re_last_menstruationtime, "field 'reLastMenstruationtime'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any widget with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.buttonFemale = Utils.findRequiredViewAsType(source, R.id.button_female, "field 'buttonFemale'", Button.class);
    target.tvIntervalDay = Utils.findRequiredViewAsType(source, R.id.tv_interval_day, "field 'tvIntervalDay'", TextView.class);
    target.reIntervalDay = Utils.findRequiredViewAsType(source, R.id.re_interval_day, "field 'reIntervalDay'", RelativeLayout.class);
    // This is the section the prediction row shows and hides. It must be a LinearLayout in the
    // layout, or binding throws.
    target.liLastMenstruationtime = Utils.findRequiredViewAsType(source, R.id.li_last_menstruationtime, "field 'liLastMenstruationtime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FemaleGestationActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind() fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the views; any listener in the activity that reads these fields after unbind() gets
    // null.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.tvExpectedDate = null;
    target.reSetexpectedDate = null;
    target.reIntelligentPrediction = null;
    target.tvLastMenstruationtime = null;
    target.reLastMenstruationtime = null;
    target.viewLine = null;
    target.buttonFemale = null;
    target.tvIntervalDay = null;
    target.reIntervalDay = null;
    target.liLastMenstruationtime = null;
  }
}
