/*
 * Collects pregnancy details and saves them: either an expected due date entered directly, or a
 * last-period date plus a cycle length from which the due date is derived. The screen starts from
 * the values in SharedPreferences. The pickers and the selector change only the on-screen text and
 * intervalday, and nothing is written until the button is pressed. Saving stores the values, sets
 * female state 3, then opens FemaleActivity on first use or otherwise posts MessageEvent(3). In
 * both cases it closes PhysiologicalStateActivity and this screen.
 */
package com.hw.watch.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.dialog.TypeSelectorDialog;
import com.hw.watch.model.MessageEvent;
import com.hw.watch.utils.S3ActivityManager;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.TimeFormatUtils;
import com.hw.watch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FemaleGestationActivity extends BaseActivity {
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tv_last_menstruationtime)
    TextView tvLastMenstruationtime;
    @BindView(R.id.re_last_menstruationtime)
    RelativeLayout reLastMenstruationtime;
    @BindView(R.id.button_female)
    Button buttonFemale;
    @BindView(R.id.tv_interval_day)
    TextView tvIntervalDay;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.re_interval_day)
    RelativeLayout reIntervalDay;
    @BindView(R.id.tv_expected_date)
    TextView tvExpectedDate;
    @BindView(R.id.re_setexpected_date)
    RelativeLayout reSetexpectedDate;
    @BindView(R.id.re_intelligent_prediction)
    RelativeLayout reIntelligentPrediction;
    @BindView(R.id.li_last_menstruationtime)
    LinearLayout liLastMenstruationtime;
    /**
     * Cycle length in days. It stays 0 until it is loaded from preferences or chosen in the
     * selector, and the save handler writes this value.
     */
    private int intervalday;
    /**
     * Holds the cycle lengths "26" to "34" as strings, nine entries, so an entry's position equals
     * its value minus 26.
     */
    private List<String> mList;
    /**
     * Toggle for the prediction row: true means the next tap shows liLastMenstruationtime, false
     * means the next tap hides it.
     */
    private boolean flag=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_gestation);
        ButterKnife.bind(this);
        initView();
        initListener();
    }


    private void initView() {
        tvCommonTitle.setText(getResources().getString(R.string.female_gestation));
        mList = new ArrayList<>();
        for(int i=26;i<35;i++){
            mList.add(""+i);
        }
        // Each stored value is shown only when it is present. Missing preferences leave the
        // layout's default text, and intervalday stays 0 unless the stored length is positive.
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getFemalePregnancyTime(this))) {
            tvExpectedDate.setText(SharedPreferencesUtils.getFemalePregnancyTime(this));
        }
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getFemaleLastMenstruationTime(this))) {
            tvLastMenstruationtime.setText(SharedPreferencesUtils.getFemaleLastMenstruationTime(this));
        }
        if (SharedPreferencesUtils.getFemalePergnancyLength(this) > 0) {
            intervalday=SharedPreferencesUtils.getFemalePergnancyLength(this);
            tvIntervalDay.setText(intervalday + "天");
        }

    }
    private void initListener() {
        ivCommonTitleBack.setOnClickListener(backListener);
        reSetexpectedDate.setOnClickListener(SetexpectedDateListener);
        reLastMenstruationtime.setOnClickListener(LastMenstruationtimeListener);
        reIntelligentPrediction.setOnClickListener(IntelligentPredictionListener);
        reIntervalDay.setOnClickListener(intervaldayListener);
        buttonFemale.setOnClickListener(buttonListener);
    }
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    View.OnClickListener SetexpectedDateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens on the saved due date, not the one currently displayed, and falls back to
            // today. Months are reduced by one because DatePickerDialog months are zero-based, so
            // a stored month 3 becomes 2.
            String femalePregnancyTime = SharedPreferencesUtils.getFemalePregnancyTime(FemaleGestationActivity.this);
            int year;
            int month;
            int day;
            if (!TextUtils.isEmpty(femalePregnancyTime)) {
                year = TimeFormatUtils.getInterceptYear(femalePregnancyTime);
                month = TimeFormatUtils.getInterceptMonth(femalePregnancyTime)-1;
                day = TimeFormatUtils.getInterceptDay(femalePregnancyTime);
            } else {
                year = TimeFormatUtils.getCurrentYear();
                month = TimeFormatUtils.getCurrentMonth()-1;
                day = TimeFormatUtils.getCurrentDay();
            }
            new DatePickerDialog(FemaleGestationActivity.this, AlertDialog.THEME_HOLO_LIGHT,new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Writes year-month-day with the month made one-based again and no zero
                    // padding; picking the fifth of March ends in "-3-5". Only the TextView
                    // changes here.
                    tvExpectedDate.setText(year + "-" + (month + 1) + "-" + (dayOfMonth));
                }
            }, year, month, day).show();
        }
    };
    View.OnClickListener LastMenstruationtimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String femaleLastMenstruationTime = SharedPreferencesUtils.getFemaleLastMenstruationTime(FemaleGestationActivity.this);
            int year ;
            int month ;
            int day ;
            // Seeds the picker the same way as the due-date picker, from the saved last-period
            // date or from today.
            if (!TextUtils.isEmpty(femaleLastMenstruationTime)) {
                year = TimeFormatUtils.getInterceptYear(femaleLastMenstruationTime);
                month = TimeFormatUtils.getInterceptMonth(femaleLastMenstruationTime)-1;
                day = TimeFormatUtils.getInterceptDay(femaleLastMenstruationTime);
            } else {
                year = TimeFormatUtils.getCurrentYear();
                month = TimeFormatUtils.getCurrentMonth()-1;
                day = TimeFormatUtils.getCurrentDay();
            }
            new DatePickerDialog(FemaleGestationActivity.this, AlertDialog.THEME_HOLO_LIGHT,new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The save handler passes this text to TimeFormatUtils as the last-period date
                    // when it derives the due date.
                    tvLastMenstruationtime.setText(year + "-" + (month + 1) + "-" + (dayOfMonth));
                }
            }, year, month, day).show();
        }
    };
    View.OnClickListener IntelligentPredictionListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Changes visibility only, so values entered in the hidden section are kept and still
            // used by the save handler.
            if(flag){
                flag = false;
                liLastMenstruationtime.setVisibility(View.VISIBLE);
            }else{
                flag = true;
                liLastMenstruationtime.setVisibility(View.GONE);
            }
        }
    };
    View.OnClickListener intervaldayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Preselects the index whose value equals intervalday when a positive length is
            // stored, e.g. 28 gives index 2. With no stored length or no match it stays at index
            // 0, which is "26".
            int lastItem=0;
            if (SharedPreferencesUtils.getFemalePergnancyLength(FemaleGestationActivity.this)>0){
                int choice;
                for(int i = 0;i < mList.size(); i++){
                    choice=Integer.parseInt(mList.get(i));
                    if(intervalday==choice){
                        lastItem=i;
                    }
                }
            }
            final TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemaleGestationActivity.this, getString(R.string.female_interval_day), mList, lastItem);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int pos) {
                    typeSelectorDialog.dismiss();
                    // pos indexes mList; the parsed value replaces intervalday in memory only.
                    intervalday = Integer.parseInt(mList.get(pos));
                    tvIntervalDay.setText(intervalday+"天");
                }
            });

        }
    };
    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A non-empty due date wins and is saved as shown, ignoring the last-period date and
            // the cycle. Only when it is empty is the due date derived.
            if(TextUtils.isEmpty(tvExpectedDate.getText().toString().trim())) {
                String lastday=tvLastMenstruationtime.getText().toString().trim();
                // Deriving needs both the last-period text and the interval text. If either is
                // empty, the user gets a toast and the method returns before anything is saved.
                if (TextUtils.isEmpty(lastday) || TextUtils.isEmpty(tvIntervalDay.getText().toString().trim())) {
                    ToastUtils.show(FemaleGestationActivity.this, getResources().getString(R.string.female_expected_content));
                    return;
                } else {
                    // expected date = last period + cycle length - 14 days + 266 days
                    String expectedDate = TimeFormatUtils.getSpecifiedDayBefore(TimeFormatUtils.getSpecifiedDayAfter(lastday, intervalday), 14);
                    // With a 28-day cycle the net shift is 28 − 14 + 266 = 280 days after the last
                    // period.
                    expectedDate = TimeFormatUtils.getSpecifiedDayAfter(expectedDate, 266);
                    SharedPreferencesUtils.setFemalePregnancyTime(FemaleGestationActivity.this, expectedDate);
                    tvExpectedDate.setText(expectedDate);
                    // The last-period date is saved only on this derived path.
                    SharedPreferencesUtils.setFemaleLastMenstruationTime(FemaleGestationActivity.this, lastday);
                }
            }else {
                SharedPreferencesUtils.setFemalePregnancyTime(FemaleGestationActivity.this, tvExpectedDate.getText().toString().trim());
            }
            // Runs on both paths, and stores 0 if no length was ever loaded or chosen.
            SharedPreferencesUtils.setFemalePergnancyLength(FemaleGestationActivity.this,intervalday);
            SharedPreferencesUtils.setFemaleState(FemaleGestationActivity.this, 3);
            // On first use the flag is cleared and FemaleActivity is started. Later saves instead
            // notify EventBus subscribers with the same state number 3.
            if (SharedPreferencesUtils.getFemaleIsfrist(FemaleGestationActivity.this)) {
                SharedPreferencesUtils.setFemaleIsfrist(FemaleGestationActivity.this, false);
                startActivity(new Intent(FemaleGestationActivity.this,FemaleActivity.class));
                S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                finish();
            }else {
                EventBus.getDefault().post(new MessageEvent(3));
                S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                finish();
            }

        }
    };
}
