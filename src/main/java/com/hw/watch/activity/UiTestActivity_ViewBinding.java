/*
 * Connects the eight views of UiTestActivity's layout to its fields and releases them again. The
 * constructor finds each view by id under the root and casts it, throwing if one is missing or of
 * another type. unbind() nulls the same fields and may be called only once.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;
import com.hw.watch.widge.HeartRateMeasureCureView;

public class UiTestActivity_ViewBinding implements Unbinder {
  private UiTestActivity target;

  /**
   * Searches the whole window from its decor view, so setContentView must have run first.
   */
  public UiTestActivity_ViewBinding(UiTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, and the first missing or mistyped view throws, leaving the later
   * fields unset.
   */
  public UiTestActivity_ViewBinding(UiTestActivity target, View source) {
    this.target = target;

    target.hcvUiTest = Utils.findRequiredViewAsType(source, R.id.hcv_ui_test, "field 'hcvUiTest'", HeartRateMeasureCureView.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et3'", EditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et4'", EditText.class);
    target.et5 = Utils.findRequiredViewAsType(source, R.id.et_5, "field 'et5'", EditText.class);
    target.btStart = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'btStart'", Button.class);
    target.btEnd = Utils.findRequiredViewAsType(source, R.id.bt_end, "field 'btEnd'", Button.class);
  }

  @Override
  public void unbind() {
    UiTestActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hcvUiTest = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.et5 = null;
    target.btStart = null;
    target.btEnd = null;
  }
}
