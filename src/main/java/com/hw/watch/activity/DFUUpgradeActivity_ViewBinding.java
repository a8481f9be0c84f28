/*
 * Links the six view fields of DFUUpgradeActivity to their layout views by id and clears them
 * again. Each field is filled with Utils.findRequiredViewAsType, which fails if a view is missing
 * or has the wrong type. unbind nulls every field so the views can be released.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.customprogressview.ProgressCircleView;
import com.hw.watch.R;

public class DFUUpgradeActivity_ViewBinding implements Unbinder {
  private DFUUpgradeActivity target;

  /**
   * Looks views up in the activity's decor view, which covers its whole content layout.
   */
  public DFUUpgradeActivity_ViewBinding(DFUUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DFUUpgradeActivity_ViewBinding(DFUUpgradeActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.pcvProgressCircleView = Utils.findRequiredViewAsType(source, R.id.pcv_progressCircleView, "field 'pcvProgressCircleView'", ProgressCircleView.class);
    target.btnDfuUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_dfu_upgrade, "field 'btnDfuUpgrade'", Button.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    DFUUpgradeActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws IllegalStateException
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.pcvProgressCircleView = null;
    target.btnDfuUpgrade = null;
    target.tvProgress = null;
  }
}
