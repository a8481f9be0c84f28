/*
 * Looks up 29 views of FemaleActivity by layout id and stores them straight into the activity's
 * fields, so the activity can use them after construction without its own lookups. The constructor
 * fills every field in one pass, and unbind() later sets them all back to null. The two methods
 * share only the target reference. Construction must happen after the activity's layout is
 * inflated, and unbind() may be called at most once per binding.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;
import com.necer.calendar.MonthCalendar;

public class FemaleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set until unbind(), and null afterwards means
   * the bindings have been cleared.
   */
  private FemaleActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView; otherwise the required lookups find nothing and throw.
   */
  public FemaleActivity_ViewBinding(FemaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree holds these ids. Each required lookup throws
   * IllegalStateException naming the field when the id is missing or the view has the wrong type.
   * The fields are assigned directly, so in FemaleActivity they cannot be private.
   */
  public FemaleActivity_ViewBinding(FemaleActivity target, View source) {
    this.target = target;

    target.ivCommonTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivCommonTitleBack'", ImageView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    target.imageFemaleToday = Utils.findRequiredViewAsType(source, R.id.image_female_today, "field 'imageFemaleToday'", ImageView.class);
    target.imageFemaleSwith = Utils.findRequiredViewAsType(source, R.id.image_female_swith, "field 'imageFemaleSwith'", ImageView.class);
    target.imageFemaleLastmonth = Utils.findRequiredViewAsType(source, R.id.image_female_lastmonth, "field 'imageFemaleLastmonth'", ImageView.class);
    target.imageFemaleNextmonth = Utils.findRequiredViewAsType(source, R.id.image_female_nextmonth, "field 'imageFemaleNextmonth'", ImageView.class);
    // The layout element with this id must be a MonthCalendar or a subclass of it, or the typed
    // lookup fails.
    target.monthCalendar = Utils.findRequiredViewAsType(source, R.id.monthCalendar, "field 'monthCalendar'", MonthCalendar.class);
    target.imageFemaleExplanation = Utils.findRequiredViewAsType(source, R.id.image_female_explanation, "field 'imageFemaleExplanation'", ImageView.class);
    target.liFemaleExplanation = Utils.findRequiredViewAsType(source, R.id.li_female_explanation, "field 'liFemaleExplanation'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvFemaleMenstruationtime = Utils.findRequiredViewAsType(source, R.id.tv_female_menstruationtime, "field 'tvFemaleMenstruationtime'", TextView.class);
    target.reFemaleMenstruationtime = Utils.findRequiredViewAsType(source, R.id.re_female_menstruationtime, "field 'reFemaleMenstruationtime'", RelativeLayout.class);
    target.rbFemaleMenstruationYes = Utils.findRequiredViewAsType(source, R.id.rb_female_menstruation_yes, "field 'rbFemaleMenstruationYes'", RadioButton.class);
    target.rbFemaleMenstruationNo = Utils.findRequiredViewAsType(source, R.id.rb_female_menstruation_no, "field 'rbFemaleMenstruationNo'", RadioButton.class);
    target.rgFemaleMenstruation = Utils.findRequiredViewAsType(source, R.id.rg_female_menstruation, "field 'rgFemaleMenstruation'", RadioGroup.class);
    target.rbFemaleWatchnoticeYes = Utils.findRequiredViewAsType(source, R.id.rb_female_watchnotice_yes, "field 'rbFemaleWatchnoticeYes'", RadioButton.class);
    target.rbFemaleWatchnoticeNo = Utils.findRequiredViewAsType(source, R.id.rb_female_watchnotice_no, "field 'rbFemaleWatchnoticeNo'", RadioButton.class);
    target.rgFemaleWatchnotice = Utils.findRequiredViewAsType(source, R.id.rg_female_watchnotice, "field 'rgFemaleWatchnotice'", RadioGroup.class);
    target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_curr_time, "field 'tvCurrTime'", TextView.class);
    target.reFemaleMenstrualstart = Utils.findRequiredViewAsType(source, R.id.re_female_menstrualstart, "field 'reFemaleMenstrualstart'", RelativeLayout.class);
    target.reFemaleWatchnotice = Utils.findRequiredViewAsType(source, R.id.re_female_watchnotice, "field 'reFemaleWatchnotice'", RelativeLayout.class);
    // Bound as a plain View through findRequiredView with no cast, so any widget type with this id
    // is accepted; viewLine1 and viewLine2 below work the same way.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.listItem1 = Utils.findRequiredViewAsType(source, R.id.list_item1, "field 'listItem1'", LinearLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.buttonFemaleToday = Utils.findRequiredViewAsType(source, R.id.button_female_today, "field 'buttonFemaleToday'", Button.class);
    target.listItem2 = Utils.findRequiredViewAsType(source, R.id.list_item2, "field 'listItem2'", LinearLayout.class);
    target.tvMenstrualstart = Utils.findRequiredViewAsType(source, R.id.tv_menstrualstart, "field 'tvMenstrualstart'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is released, so a
    // second unbind() hits the null check and throws instead of running again.
    FemaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to the view hierarchy; any activity code that reads
    // these fields after unbind() gets null.
    target.ivCommonTitleBack = null;
    target.tvCommonTitle = null;
    target.imageFemaleToday = null;
    target.imageFemaleSwith = null;
    target.imageFemaleLastmonth = null;
    target.imageFemaleNextmonth = null;
    target.monthCalendar = null;
    target.imageFemaleExplanation = null;
    target.liFemaleExplanation = null;
    target.tvContent = null;
    target.tvFemaleMenstruationtime = null;
    target.reFemaleMenstruationtime = null;
    target.rbFemaleMenstruationYes = null;
    target.rbFemaleMenstruationNo = null;
    target.rgFemaleMenstruation = null;
    target.rbFemaleWatchnoticeYes = null;
    target.rbFemaleWatchnoticeNo = null;
    target.rgFemaleWatchnotice = null;
    target.tvCurrTime = null;
    target.reFemaleMenstrualstart = null;
    target.reFemaleWatchnotice = null;
    target.viewLine = null;
    target.listItem1 = null;
    target.textContent = null;
    target.buttonFemaleToday = null;
    target.listItem2 = null;
    target.tvMenstrualstart = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
  }
}
