/*
 * Binds LoginActivity's seven views: back icon, title, the two input fields, login button,
 * register link and change-password link. Each is a required, type-checked lookup in the source
 * view. No listeners are set here; the activity wires its own. unbind nulls every field.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_login_userName, "field 'etLoginUserName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvLoginRegistered = Utils.findRequiredViewAsType(source, R.id.tv_login_registered, "field 'tvLoginRegistered'", TextView.class);
    target.tvLoginChangePassword = Utils.findRequiredViewAsType(source, R.id.tv_login_change_password, "field 'tvLoginChangePassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, since this binding set no listeners.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.etLoginUserName = null;
    target.etLoginPassword = null;
    target.btnLogin = null;
    target.tvLoginRegistered = null;
    target.tvLoginChangePassword = null;
  }
}
