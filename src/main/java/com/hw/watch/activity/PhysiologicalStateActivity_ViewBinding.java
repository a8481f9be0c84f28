/*
 * Wires PhysiologicalStateActivity's four view fields. The constructor finds each view by id under
 * a root view, by default the window's decor view, and assigns it to the activity. unbind nulls
 * those fields again and can run only once.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class PhysiologicalStateActivity_ViewBinding implements Unbinder {
  private PhysiologicalStateActivity target;

  public PhysiologicalStateActivity_ViewBinding(PhysiologicalStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysiologicalStateActivity_ViewBinding(PhysiologicalStateActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here instead of leaving the field null.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.physiologicalStateListview = Utils.findRequiredViewAsType(source, R.id.physiological_state_listview, "field 'physiologicalStateListview'", ListView.class);
  }

  @Override
  public void unbind() {
    PhysiologicalStateActivity target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.physiologicalStateListview = null;
  }
}
