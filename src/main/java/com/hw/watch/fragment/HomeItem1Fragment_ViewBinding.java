/*
 * Wires the 19 view fields of HomeItem1Fragment to the views with matching ids in its inflated
 * layout, then releases them. The constructor resolves every view up front.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong class, and the
 * quoted field name appears in the error. unbind may run only once. After it the fragment holds no
 * view references.
 */
package com.hw.watch.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.hw.watch.R;
import com.hw.watch.widge.CusSleepView;
import com.hw.watch.widge.CustomCircleProgressBar;
import com.hw.watch.widge.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeItem1Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeItem1Fragment target;

  /**
   * source must be the inflated root that contains every id below. Lookups are eager, so a layout
   * change that drops an id fails at bind time rather than on first use.
   */
  public HomeItem1Fragment_ViewBinding(HomeItem1Fragment target, View source) {
    this.target = target;

    target.cpbItem1 = Utils.findRequiredViewAsType(source, R.id.cpb_item1, "field 'cpbItem1'", CustomCircleProgressBar.class);
    target.ftvStepNumber = Utils.findRequiredViewAsType(source, R.id.ftv_step_number, "field 'ftvStepNumber'", FontTextView.class);
    target.tvItem1TargetStep = Utils.findRequiredViewAsType(source, R.id.tv_item1_target_step, "field 'tvItem1TargetStep'", TextView.class);
    target.tvItem1StepProgress = Utils.findRequiredViewAsType(source, R.id.tv_item1_step_progress, "field 'tvItem1StepProgress'", TextView.class);
    target.srlBraceletData = Utils.findRequiredViewAsType(source, R.id.srl_bracelet_data, "field 'srlBraceletData'", SmartRefreshLayout.class);
    target.tvBraceletSynchronousData = Utils.findRequiredViewAsType(source, R.id.tv_bracelet_synchronous_data, "field 'tvBraceletSynchronousData'", TextView.class);
    target.ftvDaysAverageSteps = Utils.findRequiredViewAsType(source, R.id.ftv_days_average_steps, "field 'ftvDaysAverageSteps'", FontTextView.class);
    // The resource id has a capital K (ftv_total_Kilometres), so the layout's id must be spelled
    // exactly this way.
    target.ftvTotalKilometres = Utils.findRequiredViewAsType(source, R.id.ftv_total_Kilometres, "field 'ftvTotalKilometres'", FontTextView.class);
    target.ftvTodayConsume = Utils.findRequiredViewAsType(source, R.id.ftv_today_consume, "field 'ftvTodayConsume'", FontTextView.class);
    target.layoutHeartRate = Utils.findRequiredViewAsType(source, R.id.layout_heart_rate, "field 'layoutHeartRate'", LinearLayout.class);
    target.layoutBloodPressure = Utils.findRequiredViewAsType(source, R.id.layout_blood_pressure, "field 'layoutBloodPressure'", LinearLayout.class);
    target.layoutBloodOxygen = Utils.findRequiredViewAsType(source, R.id.layout_blood_oxygen, "field 'layoutBloodOxygen'", LinearLayout.class);
    target.bcMotion = Utils.findRequiredViewAsType(source, R.id.bc_motion, "field 'bcMotion'", BarChart.class);
    target.llMotionChart = Utils.findRequiredViewAsType(source, R.id.ll_motion_chart, "field 'llMotionChart'", LinearLayout.class);
    // The sleep chart container is cast to RelativeLayout, unlike the LinearLayout motion
    // container above, so the layout must declare it with that class or the type check throws.
    target.llSleepChart = Utils.findRequiredViewAsType(source, R.id.ll_sleep_chart, "field 'llSleepChart'", RelativeLayout.class);
    target.csvSleep = Utils.findRequiredViewAsType(source, R.id.csv_sleep, "field 'csvSleep'", CusSleepView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.layoutFemale = Utils.findRequiredViewAsType(source, R.id.layout_female, "field 'layoutFemale'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the instance field be nulled first while the fragment's fields are
    // still cleared through the copy.
    HomeItem1Fragment target = this.target;
    // A second call fails loudly instead of passing silently, because target is already null after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be collected while the fragment
    // object itself may stay alive.
    target.cpbItem1 = null;
    target.ftvStepNumber = null;
    target.tvItem1TargetStep = null;
    target.tvItem1StepProgress = null;
    target.srlBraceletData = null;
    target.tvBraceletSynchronousData = null;
    target.ftvDaysAverageSteps = null;
    target.ftvTotalKilometres = null;
    target.ftvTodayConsume = null;
    target.layoutHeartRate = null;
    target.layoutBloodPressure = null;
    target.layoutBloodOxygen = null;
    target.bcMotion = null;
    target.llMotionChart = null;
    target.llSleepChart = null;
    target.csvSleep = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.layoutFemale = null;
  }
}
