/*
 * Fills FeekBackActivity's seven bound view fields under a root view and routes clicks on the back
 * icon and the submit text to onViewClicked. unbind clears the fields and removes both click
 * listeners, using the two stored view references.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class FeekBackActivity_ViewBinding implements Unbinder {
  private FeekBackActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for viewTextSubmit.
   */
  private View viewIvCommonTitleBack;

  private View viewTextSubmit;

  public FeekBackActivity_ViewBinding(FeekBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeekBackActivity_ViewBinding(final FeekBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup into two steps, because the untyped view is
    // also needed for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack' and method 'onViewClicked'");
    target.ivCommonTitleBack = Utils.castView(view, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    viewIvCommonTitleBack = view;
    // Repeated clicks that come within a short window are dropped before they reach onViewClicked,
    // so a quick double tap on submit does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'textSubmit' and method 'onViewClicked'");
    target.textSubmit = Utils.castView(view, R.id.text_submit, "field 'textSubmit'", TextView.class);
    viewTextSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
  }

  @Override
  public void unbind() {
    FeekBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.textSubmit = null;
    target.editContent = null;
    target.editName = null;
    target.editEmail = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    viewIvCommonTitleBack.setOnClickListener(null);
    viewIvCommonTitleBack = null;
    viewTextSubmit.setOnClickListener(null);
    viewTextSubmit = null;
  }
}
