/*
 * Binds HelpCenterDetailsActivity's views. Each required view is looked up in the source view,
 * cast to its field type and assigned to the activity's field. The back icon is wired to
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener, and it
 * can succeed only once.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class HelpCenterDetailsActivity_ViewBinding implements Unbinder {
  private HelpCenterDetailsActivity target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View viewIvCommonTitleBack;

  @UiThread
  public HelpCenterDetailsActivity_ViewBinding(HelpCenterDetailsActivity target) {
    // The decor view is the default source, so the layout must already be set; each required
    // lookup throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterDetailsActivity_ViewBinding(final HelpCenterDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, because the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack' and method 'onViewClicked'");
    target.ivCommonTitleBack = Utils.castView(view, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    viewIvCommonTitleBack = view;
    // The debouncing listener drops rapid repeat clicks so the back action is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterDetailsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.textTitle = null;
    target.textContent = null;

    // The listener is removed so the view no longer references the target after unbinding.
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
  }
}
