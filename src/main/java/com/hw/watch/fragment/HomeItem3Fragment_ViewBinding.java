/*
 * Connects HomeItem3Fragment's view fields to the inflated layout and later clears them. The
 * constructor looks up each id in the source view, casts the result to the field's declared type,
 * and assigns it to the fragment. The description string names the field in the error if a view is
 * missing or has the wrong type. unbind sets the same fields back to null and may be called only
 * once.
 */
package com.hw.watch.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;
import com.hw.watch.widge.FontTextView;

public class HomeItem3Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, which clears it.
   */
  private HomeItem3Fragment target;

  public HomeItem3Fragment_ViewBinding(HomeItem3Fragment target, View source) {
    this.target = target;

    // Each call requires the view to exist in source. A layout missing any of these ids fails
    // binding here, before any listener is attached.
    target.rlItem4PersonalInformation = Utils.findRequiredViewAsType(source, R.id.rl_item4_personal_information, "field 'rlItem4PersonalInformation'", RelativeLayout.class);
    target.rlItem4TargetStep = Utils.findRequiredViewAsType(source, R.id.rl_item4_target_step, "field 'rlItem4TargetStep'", RelativeLayout.class);
    target.rlItem4ContactUs = Utils.findRequiredViewAsType(source, R.id.rl_item4_contact_us, "field 'rlItem4ContactUs'", RelativeLayout.class);
    target.rlItem4AboutSoftware = Utils.findRequiredViewAsType(source, R.id.rl_item4_about_software, "field 'rlItem4AboutSoftware'", RelativeLayout.class);
    target.tvItem4TargetStep = Utils.findRequiredViewAsType(source, R.id.tv_item4_target_step, "field 'tvItem4TargetStep'", TextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.tvUserNicName = Utils.findRequiredViewAsType(source, R.id.tv_user_nic_name, "field 'tvUserNicName'", TextView.class);
    target.ftvTotalKilometres = Utils.findRequiredViewAsType(source, R.id.ftv_total_Kilometres, "field 'ftvTotalKilometres'", FontTextView.class);
    target.ftvDaysAverageSteps = Utils.findRequiredViewAsType(source, R.id.ftv_days_average_steps, "field 'ftvDaysAverageSteps'", FontTextView.class);
    target.ftvReachStandardDaysnum = Utils.findRequiredViewAsType(source, R.id.ftv_reach_standard_daysnum, "field 'ftvReachStandardDaysnum'", FontTextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.layoutWxSport = Utils.findRequiredViewAsType(source, R.id.layout_wxsport, "field 'layoutWxSport'", RelativeLayout.class);
    target.ivNameGo = Utils.findRequiredViewAsType(source, R.id.iv_name_go, "field 'ivNameGo'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.rlItem4help = Utils.findRequiredViewAsType(source, R.id.rl_item4_help, "field 'rlItem4help'", RelativeLayout.class);
    target.rlItem4Icc = Utils.findRequiredViewAsType(source, R.id.rl_item4_icc, "field 'rlItem4Icc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeItem3Fragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so every later call takes the exception path above.
    this.target = null;

    // Every bound field is nulled, so the fragment keeps no reference to views of a released
    // layout. Code that touches these fields after unbind gets a NullPointerException.
    target.rlItem4PersonalInformation = null;
    target.rlItem4TargetStep = null;
    target.rlItem4ContactUs = null;
    target.rlItem4AboutSoftware = null;
    target.tvItem4TargetStep = null;
    target.btnLogout = null;
    target.tvUserNicName = null;
    target.ftvTotalKilometres = null;
    target.ftvDaysAverageSteps = null;
    target.ftvReachStandardDaysnum = null;
    target.ivUserHead = null;
    target.layoutWxSport = null;
    target.ivNameGo = null;
    target.tvId = null;
    target.layoutHead = null;
    target.rlItem4help = null;
    target.rlItem4Icc = null;
  }
}
