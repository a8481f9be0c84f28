/*
 * Fills the change-password activity's view fields from the layout and clears them again. The
 * one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each view by id, casts it to the field's type, and uses the quoted field
 * name in the error thrown when a view is missing or of the wrong type. unbind works only once,
 * because it nulls the target before clearing the fields.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class UserChangePasswordActivity_ViewBinding implements Unbinder {
    private UserChangePasswordActivity target;

    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target) {
        // Using the decor view means the lookups only succeed after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public UserChangePasswordActivity_ViewBinding(UserChangePasswordActivity target, View source) {
        this.target = target;

        target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.toolbarCommonTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_common_title, "field 'toolbarCommonTitle'", Toolbar.class);
        target.ivLoginHead = Utils.findRequiredViewAsType(source, R.id.iv_changed_head, "field 'ivLoginHead'", ImageView.class);
        target.etLoginUserName = Utils.findRequiredViewAsType(source, R.id.et_changed_userName, "field 'etLoginUserName'", EditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_registered_password, "field 'etLoginPassword'", EditText.class);
        target.tvLoginRegistered = Utils.findRequiredViewAsType(source, R.id.tv_changed_registered, "field 'tvLoginRegistered'", TextView.class);
        target.etChangedNewPassword = Utils.findRequiredViewAsType(source, R.id.et_changed_new_password, "field 'etChangedNewPassword'", EditText.class);
        target.etChangedVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_changed_verify_code, "field 'etChangedVerifyCode'", EditText.class);
        target.btChangedGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.bt_changed_get_verify_code, "field 'btChangedGetVerifyCode'", Button.class);
        target.svRegistered = Utils.findRequiredViewAsType(source, R.id.sv_changed, "field 'svRegistered'", ScrollView.class);
    }

    @Override
    public void unbind() {
        UserChangePasswordActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field of the activity is null, so later view access from
        // listeners or timers would fail.
        target.ivCommonTitleBack = null;
        target.tvCommonTitle = null;
        target.toolbarCommonTitle = null;
        target.ivLoginHead = null;
        target.etLoginUserName = null;
        target.etLoginPassword = null;
        target.tvLoginRegistered = null;
        target.etChangedNewPassword = null;
        target.etChangedVerifyCode = null;
        target.btChangedGetVerifyCode = null;
        target.svRegistered = null;
    }
}
