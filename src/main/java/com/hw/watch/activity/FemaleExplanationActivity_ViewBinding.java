/*
 * Fills the three title-bar fields of FemaleExplanationActivity from layout ids and clears them on
 * unbind(); because target is nulled first, a second unbind() throws IllegalStateException.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class FemaleExplanationActivity_ViewBinding implements Unbinder {
  private FemaleExplanationActivity target;

  public FemaleExplanationActivity_ViewBinding(FemaleExplanationActivity target) {
    // Searches from the window's decor view, so it works only once the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FemaleExplanationActivity_ViewBinding(FemaleExplanationActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // Like the two lookups above, this throws if the layout has no Toolbar with this id, even
    // though the activity only declares the field.
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FemaleExplanationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
  }
}
