/*
 * Binds the heart-rate screen's views to HeartRateTestActivity's fields and clears them again. The
 * constructor looks up each view by id, and unbind nulls the fields so the activity stops holding
 * its views.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class HeartRateTestActivity_ViewBinding implements Unbinder {
  private HeartRateTestActivity target;

  @UiThread
  public HeartRateTestActivity_ViewBinding(HeartRateTestActivity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateTestActivity_ViewBinding(HeartRateTestActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type under source. If one is missing or of the
    // wrong type, it throws an error that names the quoted field.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.ivHeartCircle = Utils.findRequiredViewAsType(source, R.id.iv_heart_circle, "field 'ivHeartCircle'", ImageView.class);
    target.llHeartZoom = Utils.findRequiredViewAsType(source, R.id.ll_heart_zoom, "field 'llHeartZoom'", LinearLayout.class);
    target.tvHeartResult = Utils.findRequiredViewAsType(source, R.id.tv_heart_result, "field 'tvHeartResult'", TextView.class);
    target.tvHeartFinish = Utils.findRequiredViewAsType(source, R.id.tv_heart_finish, "field 'tvHeartFinish'", TextView.class);
    target.ivHeartRateSwitch = Utils.findRequiredViewAsType(source, R.id.iv_heart_rate_switch, "field 'ivHeartRateSwitch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateTestActivity target = this.target;
    // Bindings can be cleared only once. A second unbind call throws, because target was nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the view references held by the activity. The set of
    // fields matches the assignments in the constructor.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.ivHeartCircle = null;
    target.llHeartZoom = null;
    target.tvHeartResult = null;
    target.tvHeartFinish = null;
    target.ivHeartRateSwitch = null;
  }
}
