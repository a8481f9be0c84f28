/*
 * Connects MessageNotificationActivity's view fields to the views in its layout and later clears
 * them. The one-argument constructor looks up views under the activity window's decor view, and
 * the two-argument one assigns all thirteen fields from any given root view. unbind releases the
 * target and nulls those fields, so each instance can be unbound only once.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class MessageNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MessageNotificationActivity target;

  @UiThread
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target) {
    // The decor view is the root of the window, so any view placed by setContentView is found from
    // it; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNotificationActivity_ViewBinding(MessageNotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.llOpenNotificationPermissions = Utils.findRequiredViewAsType(source, R.id.ll_open_notification_permissions, "field 'llOpenNotificationPermissions'", RelativeLayout.class);
    target.tbMessagePhone = Utils.findRequiredViewAsType(source, R.id.tb_message_phone, "field 'tbMessagePhone'", ToggleButton.class);
    target.tbMessageSms = Utils.findRequiredViewAsType(source, R.id.tb_message_sms, "field 'tbMessageSms'", ToggleButton.class);
    target.tbMessageWechat = Utils.findRequiredViewAsType(source, R.id.tb_message_wechat, "field 'tbMessageWechat'", ToggleButton.class);
    target.tbMessageQq = Utils.findRequiredViewAsType(source, R.id.tb_message_qq, "field 'tbMessageQq'", ToggleButton.class);
    target.tbMessageQn = Utils.findRequiredViewAsType(source, R.id.tb_message_qn, "field 'tbMessageQn'", ToggleButton.class);
    target.tbMessageFacebook = Utils.findRequiredViewAsType(source, R.id.tb_message_facebook, "field 'tbMessageFacebook'", ToggleButton.class);
    target.tbMessageTwitter = Utils.findRequiredViewAsType(source, R.id.tb_message_twitter, "field 'tbMessageTwitter'", ToggleButton.class);
    target.tbMessageLinkedIn = Utils.findRequiredViewAsType(source, R.id.tb_message_linkedIn, "field 'tbMessageLinkedIn'", ToggleButton.class);
    target.tbMessageWhatsApp = Utils.findRequiredViewAsType(source, R.id.tb_message_whatsApp, "field 'tbMessageWhatsApp'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNotificationActivity target = this.target;
    // A second unbind call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them throws a
    // NullPointerException.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.llOpenNotificationPermissions = null;
    target.tbMessagePhone = null;
    target.tbMessageSms = null;
    target.tbMessageWechat = null;
    target.tbMessageQq = null;
    target.tbMessageQn = null;
    target.tbMessageFacebook = null;
    target.tbMessageTwitter = null;
    target.tbMessageLinkedIn = null;
    target.tbMessageWhatsApp = null;
  }
}
