/*
 * Connects the six annotated view fields of BloodOxygenActivity to views in its layout and
 * releases them again. The constructors look up each id under a root view, and unbind later sets
 * the same fields to null.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

import pl.droidsonroids.gif.GifImageView;

public class BloodOxygenActivity_ViewBinding implements Unbinder {
  private BloodOxygenActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target, View source) {
    this.target = target;

    // Each lookup finds the id and casts it to the given class; the quoted field name is used only
    // in the error thrown when the view is missing or has another type.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.ivBloodOxygenSwitch = Utils.findRequiredViewAsType(source, R.id.iv_blood_oxygen_switch, "field 'ivBloodOxygenSwitch'", ImageView.class);
    target.givGifBloodOxygen = Utils.findRequiredViewAsType(source, R.id.giv_gif_blood_oxygen, "field 'givGifBloodOxygen'", GifImageView.class);
    target.tvBloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen, "field 'tvBloodOxygen'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.ivBloodOxygenSwitch = null;
    target.givGifBloodOxygen = null;
    target.tvBloodOxygen = null;
  }
}
