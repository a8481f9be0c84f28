/*
 * Wires PersonalInfoActivity's view fields. The constructor looks up each view by id under a root
 * view, casts it to the field's type and assigns it to the activity. unbind then sets every one of
 * those fields back to null. The one-argument constructor uses the activity window's decor view as
 * that root.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which also uses it as the "already unbound" marker.
   */
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // The decor view contains the whole content layout, so every id set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, throws instead of leaving
    // the field null.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.tvPersonalAge = Utils.findRequiredViewAsType(source, R.id.tv_personal_age, "field 'tvPersonalAge'", TextView.class);
    target.rlPersonAge = Utils.findRequiredViewAsType(source, R.id.rl_person_age, "field 'rlPersonAge'", RelativeLayout.class);
    target.tvPersonalHeight = Utils.findRequiredViewAsType(source, R.id.tv_personal_height, "field 'tvPersonalHeight'", TextView.class);
    target.rlPersonHeight = Utils.findRequiredViewAsType(source, R.id.rl_person_height, "field 'rlPersonHeight'", RelativeLayout.class);
    target.tvPersonalBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_personal_body_weight, "field 'tvPersonalBodyWeight'", TextView.class);
    target.rlPersonBodyWeigh = Utils.findRequiredViewAsType(source, R.id.rl_person_body_weigh, "field 'rlPersonBodyWeigh'", RelativeLayout.class);
    target.tvPersonalPreservation = Utils.findRequiredViewAsType(source, R.id.tv_personal_preservation, "field 'tvPersonalPreservation'", TextView.class);
    target.tvPersonalBodyGender = Utils.findRequiredViewAsType(source, R.id.tv_personal_body_gender, "field 'tvPersonalBodyGender'", TextView.class);
    target.rePersonalGender = Utils.findRequiredViewAsType(source, R.id.re_personal_gender, "field 'rePersonalGender'", RelativeLayout.class);
    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvPersonalNickName = Utils.findRequiredViewAsType(source, R.id.tv_personal_nick_name, "field 'tvPersonalNickName'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity.
    this.target = null;

    target.tvCommonTitle = null;
    target.tvPersonalAge = null;
    target.rlPersonAge = null;
    target.tvPersonalHeight = null;
    target.rlPersonHeight = null;
    target.tvPersonalBodyWeight = null;
    target.rlPersonBodyWeigh = null;
    target.tvPersonalPreservation = null;
    target.tvPersonalBodyGender = null;
    target.rePersonalGender = null;
    target.ivCommonTitleBack = null;
    target.tvPersonalNickName = null;
  }
}
