/*
 * Lets the user enter a baby's gender, birth date, average menstruation length and cycle interval,
 * then saves them and closes the screen. onCreate sets the layout, binds views, loads saved values
 * in initView and attaches click handlers in initListener, in that order. The pickers write
 * babygender, AverageDay and IntervalDay, and buttonListener reads them back. On confirm it
 * validates the four text views, writes SharedPreferences, and steps back from the birth date to
 * derive a menstruation start date. It then replaces the greenDAO FemaleEntity row for that date's
 * year-month and either opens FemaleActivity or posts an EventBus MessageEvent.
 */
package com.hw.watch.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.dialog.TypeSelectorDialog;
import com.hw.watch.entity.FemaleEntity;
import com.hw.watch.greendao.FemaleEntityDao;
import com.hw.watch.model.MessageEvent;
import com.hw.watch.utils.S3ActivityManager;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.TimeFormatUtils;
import com.hw.watch.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FemaleTreasuremomActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.re_baby_gender)
    RelativeLayout reBabyGender;
    @BindView(R.id.tv_baby_birth)
    TextView tvBabyBirth;
    @BindView(R.id.re_baby_birth)
    RelativeLayout reBabyBirth;
    @BindView(R.id.tv_average_day)
    TextView tvAverageDay;
    @BindView(R.id.re_average_day)
    RelativeLayout reAverageDay;
    @BindView(R.id.tv_interval_day)
    TextView tvIntervalDay;
    @BindView(R.id.re_interval_day)
    RelativeLayout reIntervalDay;
    @BindView(R.id.tb_female)
    ToggleButton tbFemale;
    @BindView(R.id.button_female)
    Button buttonFemale;
    /**
     * averageDayList holds "5" to "8" and intervalDayList "26" to "34"; pickers return an index
     * into these and the chosen string is parsed back to an int.
     */
    private List<String> averageDayList;
    private List<String> intervalDayList;
    private List<String> genderList;

    /**
     * Index into genderList; preferences store it as 1 or 2 instead, mapped in initView and
     * buttonListener.
     */
    private int babygender = 0;// 宝宝性别，0：小公主  1：小王子
    /**
     * Stays 0 unless a positive saved length or a picker choice sets it; buttonListener steps back
     * by this many days.
     */
    private int AverageDay;
    /**
     * averageDayPosition and intervalDayPosition hold picker positions in averageDayList and
     * intervalDayList, while AverageDay and IntervalDay hold the chosen day counts.
     */
    private int averageDayPosition = 0;
    /**
     * Stays 0 unless a positive saved interval or a picker choice sets it; saved as-is by
     * buttonListener.
     */
    private int IntervalDay;
    private int intervalDayPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_treasuremom);
        // Binding needs the layout in place, and initView and initListener both dereference bound
        // fields, so this order must hold.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        tvCommonTitle.setText(getResources().getString(R.string.female_treasuremom));

        averageDayList = new ArrayList<>();
        // i < 9 gives four entries, 5 through 8.
        for (int i = 5; i < 9; i++) {
            averageDayList.add("" + i);
        }

        intervalDayList = new ArrayList<>();
        // Nine entries, 26 through 34.
        for (int i = 26; i < 35; i++) {
            intervalDayList.add("" + i);
        }

        genderList = new ArrayList<>();
        // List order must match babygender: index 0 is the first label, 1 the second.
        genderList.add("小公主");
        genderList.add("小王子");

        int savedGender = SharedPreferencesUtils.getFemaleBabyGender(this);
        String babyBirth = SharedPreferencesUtils.getFemaleBabyBirth(this);
        int menstruationLength = SharedPreferencesUtils.getMenstruationLength(this);
        int intervalLength = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(this);

        // Saved 1 maps to index 0 and 2 to index 1; any other saved value keeps the default 0, so
        // tvGender always gets a label.
        if (savedGender == 1) {
            babygender = 0;
        } else if (savedGender == 2) {
            babygender = 1;
        }
        tvGender.setText(genderList.get(babygender));
        if (!TextUtils.isEmpty(babyBirth)) {
            tvBabyBirth.setText(babyBirth);
        }
        // Only positive saved values fill the field and text; otherwise AverageDay stays 0 and
        // tvAverageDay keeps its layout text, which the confirm check then sees.
        if (menstruationLength > 0) {
            AverageDay = menstruationLength;
            tvAverageDay.setText(menstruationLength + "天");
        }
        if (intervalLength > 0) {
            IntervalDay = intervalLength;
            tvIntervalDay.setText(intervalLength + "天");
        }

    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(backListener);
        reBabyGender.setOnClickListener(genderListener);
        reBabyBirth.setOnClickListener(babybirthListener);
        reAverageDay.setOnClickListener(averagedayListener);
        reIntervalDay.setOnClickListener(intervaldayListener);
        buttonFemale.setOnClickListener(buttonListener);
        tbFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * Listener fields are created with the activity object, so they exist before initListener
     * attaches them.
     */
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    View.OnClickListener genderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog opens on the current babygender; a confirm only updates the field and
            // label, and nothing is stored until buttonListener runs.
            final TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemaleTreasuremomActivity.this, getString(R.string.gender), genderList, babygender);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int position) {
                    typeSelectorDialog.dismiss();
                    babygender = position;
                    tvGender.setText(genderList.get(position));
                }
            });
        }
    };

    View.OnClickListener babybirthListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Preselects from the saved birth date, not the displayed one, so a date picked but
            // not yet confirmed is not reused here.
            String babybirth = SharedPreferencesUtils.getFemaleBabyBirth(FemaleTreasuremomActivity.this);
            int preDateYear;//时间
            int preDateMonth;
            int preDateDay;
            if (!TextUtils.isEmpty(babybirth)) {
                preDateYear = TimeFormatUtils.getInterceptYear(babybirth);
                // DatePickerDialog months count from 0, so the 1-based month is lowered by one
                // here and raised again in onDateSet.
                preDateMonth = TimeFormatUtils.getInterceptMonth(babybirth) - 1;
                preDateDay = TimeFormatUtils.getInterceptDay(babybirth);
            } else {
                // With no saved birth date the picker opens on today.
                preDateYear = TimeFormatUtils.getCurrentYear();
                preDateMonth = TimeFormatUtils.getCurrentMonth() - 1;
                preDateDay = TimeFormatUtils.getCurrentDay();
            }
            DatePickerDialog dialog = new DatePickerDialog(
                    FemaleTreasuremomActivity.this,
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {
                            // Written without zero padding: year 2020, month index 2, day 5 gives
                            // "2020-3-5".
                            tvBabyBirth.setText(year + "-" + (month+1) + "-" + day);
                        }
                    }
                    , preDateYear, preDateMonth, preDateDay);
            dialog.show();
        }
    };

    View.OnClickListener averagedayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Preselects the saved length's position. A saved value missing from averageDayList keeps
            // the previous position, which starts at 0 ("5").
            if (SharedPreferencesUtils.getMenstruationLength(FemaleTreasuremomActivity.this) > 0) {
                int len = SharedPreferencesUtils.getMenstruationLength(FemaleTreasuremomActivity.this);
                for (int i = 0; i < averageDayList.size(); i++) {
                    int val = Integer.parseInt(averageDayList.get(i));
                    if (len == val) {
                        averageDayPosition = i;
                    }
                }
            }
            // Confirm parses the chosen entry back to a number: position 2 gives "7", so
            // AverageDay is 7 and the text reads "7天".
            final TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemaleTreasuremomActivity.this, getString(R.string.female_average_day), averageDayList, averageDayPosition);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int position) {
                    typeSelectorDialog.dismiss();
                    AverageDay = Integer.parseInt(averageDayList.get(position));
                    tvAverageDay.setText(AverageDay + "天");
                }
            });
        }
    };

    View.OnClickListener intervaldayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same preselection for intervalDayList; an unmatched saved value keeps the previous
            // position, which starts at 0 ("26").
            if (SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleTreasuremomActivity.this) > 0) {
                int len = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleTreasuremomActivity.this);
                for (int i = 0; i < intervalDayList.size(); i++) {
                    int val = Integer.parseInt(intervalDayList.get(i));
                    if (len == val) {
                        intervalDayPosition = i;
                    }
                }
            }
            // Confirm works the same way: position 2 gives "28", so IntervalDay is 28 and the text
            // reads "28天".
            final TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemaleTreasuremomActivity.this, getString(R.string.female_interval_day), intervalDayList, intervalDayPosition);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int position) {
                    typeSelectorDialog.dismiss();
                    IntervalDay = Integer.parseInt(intervalDayList.get(position));
                    tvIntervalDay.setText(IntervalDay + "天");
                }
            });
        }
    };

    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fields are checked in order gender, birth, average, interval; the first empty one
            // shows a toast and returns before anything is written.
            if (TextUtils.isEmpty(tvGender.getText().toString().trim())) {
                ToastUtils.show(FemaleTreasuremomActivity.this, "请选择宝宝的性别");
                return;
            }
            if (TextUtils.isEmpty(tvBabyBirth.getText().toString().trim())) {
                ToastUtils.show(FemaleTreasuremomActivity.this, "请选择宝宝的出生日期");
                return;
            }
            if (TextUtils.isEmpty(tvAverageDay.getText().toString().trim())) {
                ToastUtils.show(FemaleTreasuremomActivity.this, "请选择经期平均天数");
                return;
            }
            if (TextUtils.isEmpty(tvIntervalDay.getText().toString().trim())) {
                ToastUtils.show(FemaleTreasuremomActivity.this, "请选择经期间隔天数");
                return;
            }

            // Index 0 is stored as 1 and index 1 as 2, the inverse of the mapping in initView.
            if (babygender == 0) {
                SharedPreferencesUtils.setFemaleBabyGender(FemaleTreasuremomActivity.this, 1);
            } else {
                SharedPreferencesUtils.setFemaleBabyGender(FemaleTreasuremomActivity.this, 2);
            }
            String babybirth = tvBabyBirth.getText().toString().trim();
            // The displayed birth string is saved unchanged; only the local variable is reassigned
            // by the steps below.
            SharedPreferencesUtils.setFemaleBabyBirth(FemaleTreasuremomActivity.this, babybirth);
            // Count back from the birth date to the menstruation start date
            babybirth = TimeFormatUtils.getSpecifiedDayBefore(babybirth, 266);
            // The three steps go back 266, 14 and then AverageDay days, 285 days in all when
            // AverageDay is 5.
            babybirth = TimeFormatUtils.getSpecifiedDayBefore(babybirth, 14);
            babybirth = TimeFormatUtils.getSpecifiedDayBefore(babybirth, AverageDay);
            SharedPreferencesUtils.setFemaleMenstruationTimer(FemaleTreasuremomActivity.this, babybirth);
            SharedPreferencesUtils.setFemaleMenstruationLength(FemaleTreasuremomActivity.this, AverageDay);
            SharedPreferencesUtils.setFemaleMenstruationIntervalLength(FemaleTreasuremomActivity.this, IntervalDay);
            // State 4 is the same value carried by the MessageEvent posted at the end.
            SharedPreferencesUtils.setFemaleState(FemaleTreasuremomActivity.this, 4);

            //以月为单位存进去
            if (!TextUtils.isEmpty(babybirth)) {
                // Built from integers, so year 2020 and month 1 give the key "2020-1" without zero
                // padding.
                String yearMonth = TimeFormatUtils.getInterceptYear(babybirth) + "-" + TimeFormatUtils.getInterceptMonth(babybirth);
                List<FemaleEntity> femaleEntityList = MyApplication.instance.getDaoSession()
                        .getFemaleEntityDao().queryBuilder().where(FemaleEntityDao.Properties.FemaleYearMonth.eq(yearMonth)).build().list();
                // Only the first row matching the month is deleted; both branches then insert the
                // same four values with insertOrReplace.
                if (femaleEntityList.size() > 0) {//存在数据
                    MyApplication.instance.getDaoSession().getFemaleEntityDao().delete(femaleEntityList.get(0));
                    FemaleEntity female = new FemaleEntity();
                    female.setFemaleYearMonth(yearMonth);
                    female.setFemaleDate(babybirth);
                    female.setFemaleLength(AverageDay);
                    female.setFemaleIntervalLength(IntervalDay);
                    MyApplication.instance.getDaoSession().getFemaleEntityDao().insertOrReplace(female);
                } else {
                    FemaleEntity female = new FemaleEntity();
                    female.setFemaleYearMonth(yearMonth);
                    female.setFemaleDate(babybirth);
                    female.setFemaleLength(AverageDay);
                    female.setFemaleIntervalLength(IntervalDay);
                    MyApplication.instance.getDaoSession().getFemaleEntityDao().insertOrReplace(female);
                }
            }

            // On the first run the flag is cleared and FemaleActivity is started; later runs post
            // MessageEvent(4) to EventBus subscribers instead. Either way
            // PhysiologicalStateActivity is closed through S3ActivityManager and this screen
            // finishes.
            if (SharedPreferencesUtils.getFemaleIsfrist(FemaleTreasuremomActivity.this)) {
                SharedPreferencesUtils.setFemaleIsfrist(FemaleTreasuremomActivity.this, false);
                startActivity(new Intent(FemaleTreasuremomActivity.this, FemaleActivity.class));
                S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                finish();
            } else {
                EventBus.getDefault().post(new MessageEvent(4));
                S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                finish();
            }

        }
    };
}
