/*
 * Binds AboutSoftwareActivity's annotated view fields to views found under a given root, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after setContentView has inflated the layout. Each lookup uses
 * findRequiredViewAsType, which throws an exception naming the field if an id is missing or the
 * view has another type, so the layout must contain all fourteen ids with matching widget types.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class AboutSoftwareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private AboutSoftwareActivity target;

  public AboutSoftwareActivity_ViewBinding(AboutSoftwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutSoftwareActivity_ViewBinding(AboutSoftwareActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message when the lookup fails.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    // The found view must be the androidx Toolbar class, not the framework one, or the typed
    // lookup fails.
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.tvAboutSoftwareApp = Utils.findRequiredViewAsType(source, R.id.tv_about_software_app, "field 'tvAboutSoftwareApp'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvAboutSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_software_version, "field 'tvAboutSoftwareVersion'", TextView.class);
    target.tvWxNopublicName = Utils.findRequiredViewAsType(source, R.id.tv_wx_nopublic_name, "field 'tvWxNopublicName'", TextView.class);
    target.reAboutWxNopublic = Utils.findRequiredViewAsType(source, R.id.re_about_wx_nopublic, "field 'reAboutWxNopublic'", RelativeLayout.class);
    target.reAboutBusinessCooperation = Utils.findRequiredViewAsType(source, R.id.re_about_business_cooperation, "field 'reAboutBusinessCooperation'", RelativeLayout.class);
    target.tvWebsiteName = Utils.findRequiredViewAsType(source, R.id.tv_website_name, "field 'tvWebsiteName'", TextView.class);
    target.reAboutOfficialWebsite = Utils.findRequiredViewAsType(source, R.id.re_about_official_website, "field 'reAboutOfficialWebsite'", RelativeLayout.class);
    target.textVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'textVersion'", TextView.class);
    target.reAboutUpdateApp = Utils.findRequiredViewAsType(source, R.id.re_about_UpdateApp, "field 'reAboutUpdateApp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AboutSoftwareActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call is caught by the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they can be
    // garbage-collected with the old layout.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.tvAboutSoftwareApp = null;
    target.tvAgreement = null;
    target.tvPolicy = null;
    target.tvAboutSoftwareVersion = null;
    target.tvWxNopublicName = null;
    target.reAboutWxNopublic = null;
    target.reAboutBusinessCooperation = null;
    target.tvWebsiteName = null;
    target.reAboutOfficialWebsite = null;
    target.textVersion = null;
    target.reAboutUpdateApp = null;
  }
}
