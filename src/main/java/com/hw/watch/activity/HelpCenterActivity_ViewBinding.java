/*
 * Binds HelpCenterActivity's title bar, list and feedback row to its fields, and wires the
 * feedback row's clicks to onViewClicked. The click listener is removed again on unbind.
 * viewReFeekback keeps the clicked view so that unbind can detach the listener even after the
 * activity's field is nulled.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Holds the feedback row separately from target.reFeekback, because unbind nulls target's fields
   * before it removes the listener.
   */
  private View viewReFeekback;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The view is looked up once and used both for the reFeekback field and for the click binding,
    // so both refer to the same row.
    view = Utils.findRequiredView(source, R.id.re_feekback, "field 'reFeekback' and method 'onViewClicked'");
    target.reFeekback = Utils.castView(view, R.id.re_feekback, "field 'reFeekback'", RelativeLayout.class);
    viewReFeekback = view;
    // The debouncing listener filters rapid repeated clicks before it calls onViewClicked, so a
    // double tap does not open the feedback screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.listview = null;
    target.reFeekback = null;

    // Detaching the listener drops the reference that the anonymous listener holds to target, so
    // the activity is not kept alive through the row.
    viewReFeekback.setOnClickListener(null);
    viewReFeekback = null;
  }
}
