/*
 * Connects AlarmClockDetailsActivity's view fields to its layout: the constructor looks up each
 * view by ID under a root view and assigns it to the activity, and unbind later clears those
 * references.
 */
package com.hw.watch.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.watch.R;
import com.hw.watch.widge.wheel.WheelView;

public class AlarmClockDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private AlarmClockDetailsActivity target;

    /**
     * Uses the activity window's decor view as the root to search, so every ID must be in the
     * activity's content.
     */
    public AlarmClockDetailsActivity_ViewBinding(AlarmClockDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view is the root searched for every ID.
     */
    public AlarmClockDetailsActivity_ViewBinding(AlarmClockDetailsActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message used if the view is absent or has another
        // type.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_common_title_back, "field 'ivBack'", ImageView.class);
        target.tvAlarmDetails0 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_details_0, "field 'tvAlarmDetails0'", TextView.class);
        target.tvAlarmDetails1 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_details_1, "field 'tvAlarmDetails1'", TextView.class);
        target.tvAlarmDetails2 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_details_2, "field 'tvAlarmDetails2'", TextView.class);
        target.tvAlarmDetails3 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_details_3, "field 'tvAlarmDetails3'", TextView.class);
        target.tvAlarmDetails4 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_details_4, "field 'tvAlarmDetails4'", TextView.class);
        target.tvAlarmDetails5 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_details_5, "field 'tvAlarmDetails5'", TextView.class);
        target.tvAlarmDetails6 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_details_6, "field 'tvAlarmDetails6'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        target.viewWheelDate = Utils.findRequiredViewAsType(source, R.id.view_wheel_date, "field 'viewWheelDate'", WheelView.class);
        target.viewWheelHour = Utils.findRequiredViewAsType(source, R.id.view_wheel_hour, "field 'viewWheelHour'", WheelView.class);
        target.viewWheelMin = Utils.findRequiredViewAsType(source, R.id.view_wheel_min, "field 'viewWheelMin'", WheelView.class);
    }

    @Override
    public void unbind() {
        AlarmClockDetailsActivity target = this.target;
        // A second unbind call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the binder's reference before nulling the fields, so the binder no longer holds
        // the activity.
        this.target = null;

        target.tvCommonTitle = null;
        target.ivBack = null;
        target.tvAlarmDetails0 = null;
        target.tvAlarmDetails1 = null;
        target.tvAlarmDetails2 = null;
        target.tvAlarmDetails3 = null;
        target.tvAlarmDetails4 = null;
        target.tvAlarmDetails5 = null;
        target.tvAlarmDetails6 = null;
        target.btnSave = null;
        target.viewWheelDate = null;
        target.viewWheelHour = null;
        target.viewWheelMin = null;
    }
}
