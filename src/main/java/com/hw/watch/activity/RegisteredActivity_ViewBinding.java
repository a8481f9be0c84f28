/*
 * Fills the ten bound view fields of a RegisteredActivity from a view tree and nulls them again in
 * unbind. Both constructors end in the two-argument one, which looks up each id and requires the
 * found view to have the field's type. unbind may be called once, after which the target reference
 * is gone. The btGetVerifyCode field is not set here.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind, so unbind can tell whether the bindings were
   * already cleared.
   */
  private RegisteredActivity target;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Defaulting to the decor view means each id is searched for in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the quoted
    // text names the field in the error.
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
    target.ivLoginHead = Utils.findRequiredViewAsType(source, R.id.iv_registered_head, "field 'ivLoginHead'", ImageView.class);
    target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_registered_userName, "field 'etLoginUserName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_registered_password, "field 'etLoginPassword'", EditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.etLoginPasswordCheck = Utils.findRequiredViewAsType(source, R.id.et_registered_password_check, "field 'etLoginPasswordCheck'", EditText.class);
    target.etRegisteredUserEmail = Utils.findRequiredViewAsType(source, R.id.et_registered_userEmail, "field 'etRegisteredUserEmail'", EditText.class);
    target.svRegistered = Utils.findRequiredViewAsType(source, R.id.sv_registered, "field 'svRegistered'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second call sees null and
    // throws rather than clearing twice.
    RegisteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity must not use these fields until they are bound again.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.toolbarCommonTitle = null;
    target.ivLoginHead = null;
    target.etLoginUserName = null;
    target.etLoginPassword = null;
    target.btnRegister = null;
    target.etLoginPasswordCheck = null;
    target.etRegisteredUserEmail = null;
    target.svRegistered = null;
  }
}
