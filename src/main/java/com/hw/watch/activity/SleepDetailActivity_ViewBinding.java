/*
 * Binds the views of SleepDetailActivity's layout to its fields and clears them again. The
 * constructor looks up each of fifteen views by id under a root view and casts it to the field's
 * type, failing if a view is missing or of another type. unbind() then sets those same fields to
 * null and may be called only once per binding. Binding must happen after the activity's content
 * view is set, since the one-argument constructor searches the window's decor view.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;
import com.hw.watch.widge.CusSleepView;

public class SleepDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind() so that a second unbind can
   * be detected.
   */
  private SleepDetailActivity target;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * window.
   */
  public SleepDetailActivity_ViewBinding(SleepDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Source may be any view that contains all fifteen ids. Lookups run in field order, and the
   * first missing or mistyped view throws, leaving the later fields unset.
   */
  public SleepDetailActivity_ViewBinding(SleepDetailActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.rbSleepQuality = Utils.findRequiredViewAsType(source, R.id.rb_sleep_quality, "field 'rbSleepQuality'", RatingBar.class);
    target.csvSleepDetail = Utils.findRequiredViewAsType(source, R.id.csv_sleep_detail, "field 'csvSleepDetail'", CusSleepView.class);
    target.sleepSeekBar = Utils.findRequiredViewAsType(source, R.id.sleepSeekBar, "field 'sleepSeekBar'", SeekBar.class);
    target.tvSleepDetailsSleepDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_details_sleep_duration, "field 'tvSleepDetailsSleepDuration'", TextView.class);
    target.tvSleepDetailsSleepTimes = Utils.findRequiredViewAsType(source, R.id.tv_sleep_details_sleep_times, "field 'tvSleepDetailsSleepTimes'", TextView.class);
    target.tvSleepDetailsStartTimes = Utils.findRequiredViewAsType(source, R.id.tv_sleep_details_start_times, "field 'tvSleepDetailsStartTimes'", TextView.class);
    target.tvSleepDetailsEndTimes = Utils.findRequiredViewAsType(source, R.id.tv_sleep_details_end_times, "field 'tvSleepDetailsEndTimes'", TextView.class);
    target.tvSleepDetailsDeepDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_details_deep_duration, "field 'tvSleepDetailsDeepDuration'", TextView.class);
    target.tvSleepDetailsLightDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_details_light_duration, "field 'tvSleepDetailsLightDuration'", TextView.class);
    target.ivSleepDetailsForward = Utils.findRequiredViewAsType(source, R.id.iv_sleep_details_forward, "field 'ivSleepDetailsForward'", ImageView.class);
    target.tvSleepDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_details_time, "field 'tvSleepDetailsTime'", TextView.class);
    target.ivSleepDetailsForwardBackward = Utils.findRequiredViewAsType(source, R.id.iv_sleep_details_forward_backward, "field 'ivSleepDetailsForwardBackward'", ImageView.class);
  }

  @Override
  public void unbind() {
    SleepDetailActivity target = this.target;
    // A second call throws instead of silently succeeding, so each binding is unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    // Dropping the view references lets the views be collected once the layout is gone, even while
    // the activity object itself is still reachable.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.rbSleepQuality = null;
    target.csvSleepDetail = null;
    target.sleepSeekBar = null;
    target.tvSleepDetailsSleepDuration = null;
    target.tvSleepDetailsSleepTimes = null;
    target.tvSleepDetailsStartTimes = null;
    target.tvSleepDetailsEndTimes = null;
    target.tvSleepDetailsDeepDuration = null;
    target.tvSleepDetailsLightDuration = null;
    target.ivSleepDetailsForward = null;
    target.tvSleepDetailsTime = null;
    target.ivSleepDetailsForwardBackward = null;
  }
}
