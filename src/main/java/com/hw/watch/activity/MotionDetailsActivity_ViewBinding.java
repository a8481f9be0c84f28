/*
 * Connects MotionDetailsActivity's ButterKnife fields to its layout. The constructor looks up each
 * view by id in a source view and stores it in the matching activity field, and unbind clears
 * those fields again. The one-argument constructor searches the window's decor view, so binding
 * must come after setContentView.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.hw.watch.R;

public class MotionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. unbind sets it to null, so a second unbind call fails.
   */
  private MotionDetailsActivity target;

  public MotionDetailsActivity_ViewBinding(MotionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws, with the quoted field name in its message, if the id
   * is absent from source or the view is not of the given class. So a layout missing any of these
   * twelve views fails at bind time.
   */
  public MotionDetailsActivity_ViewBinding(MotionDetailsActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.ivStepDetailsForward = Utils.findRequiredViewAsType(source, R.id.iv_step_details_forward, "field 'ivStepDetailsForward'", ImageView.class);
    target.tvStepDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_step_details_time, "field 'tvStepDetailsTime'", TextView.class);
    target.ivStepDetailsForwardBackward = Utils.findRequiredViewAsType(source, R.id.iv_step_details_forward_backward, "field 'ivStepDetailsForwardBackward'", ImageView.class);
    target.bcMotion = Utils.findRequiredViewAsType(source, R.id.bc_motion, "field 'bcMotion'", BarChart.class);
    target.tvStepDetailsTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_step_details_total_step, "field 'tvStepDetailsTotalStep'", TextView.class);
    target.tvStepDetailsTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_step_details_total_mileage, "field 'tvStepDetailsTotalMileage'", TextView.class);
    target.tvStepDetailsTotalCalories = Utils.findRequiredViewAsType(source, R.id.tv_step_details_total_calories, "field 'tvStepDetailsTotalCalories'", TextView.class);
    target.llStepDetailsMenu = Utils.findRequiredViewAsType(source, R.id.ll_step_details_menu, "field 'llStepDetailsMenu'", LinearLayout.class);
    target.rvStepDetailsList = Utils.findRequiredViewAsType(source, R.id.rv_step_details_list, "field 'rvStepDetailsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MotionDetailsActivity target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these view fields gets null.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.ivStepDetailsForward = null;
    target.tvStepDetailsTime = null;
    target.ivStepDetailsForwardBackward = null;
    target.bcMotion = null;
    target.tvStepDetailsTotalStep = null;
    target.tvStepDetailsTotalMileage = null;
    target.tvStepDetailsTotalCalories = null;
    target.llStepDetailsMenu = null;
    target.rvStepDetailsList = null;
  }
}
