/*
 * Binds the three views of HtmlActivity_RightShow to its fields: back icon, title text and web
 * view. Each lookup in the source view is required and type-checked. unbind sets the same fields
 * back to null.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;
import com.hw.watch.widge.LollipopFixedWebView;

public class HtmlActivity_RightShow_ViewBinding implements Unbinder {
  private HtmlActivity_RightShow target;

  @UiThread
  public HtmlActivity_RightShow_ViewBinding(HtmlActivity_RightShow target) {
    // The default source is the decor view, so setContentView must already have run; a missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlActivity_RightShow_ViewBinding(HtmlActivity_RightShow target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlActivity_RightShow target = this.target;
    // Bindings can be cleared only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.webView = null;
  }
}
