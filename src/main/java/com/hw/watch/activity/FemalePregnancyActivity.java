/*
 * Offers the same two-length picker as the menstruation screen, but saving sets the female state
 * to 2 and, after first use, posts MessageEvent(2). onCreate binds the views, initView restores
 * stored lengths and builds the choice lists, and onCreate then calls initListener itself. The
 * save button writes the state and lengths through SharedPreferencesUtils and rebuilds the
 * FemaleEntity row for the stored start date's month when a date exists. It then either opens
 * FemaleActivity on first use or notifies subscribers, and in both cases closes
 * PhysiologicalStateActivity and itself.
 */
package com.hw.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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

/**
 * 女性模块----怀孕期
 */
public class FemalePregnancyActivity extends BaseActivity {

    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.re_average_day)
    RelativeLayout reAverageDay;
    @BindView(R.id.re_interval_day)
    RelativeLayout reIntervalDay;
    @BindView(R.id.tb_female)
    ToggleButton tbFemale;
    @BindView(R.id.tv_average_day)
    TextView tvAverageDay;
    @BindView(R.id.tv_interval_day)
    TextView tvIntervalDay;
    @BindView(R.id.button_female)
    Button buttonFemale;

    /**
     * Day choices as strings; dialog positions index into these lists and are parsed back to ints
     * on confirm.
     */
    private List<String> averageDayList;
    private List<String> intervalDayList;

    /**
     * Preselected indexes, set only from stored preferences when a dialog opens; when no entry
     * matches they keep their last value, which is 0 at first.
     */
    private int averageDayPosition = 0;
    private int intervalDayPosition = 0;
    /**
     * Both stay 0 until a stored positive value or a dialog confirm sets them.
     */
    private int AverageDay;//平均经期长度
    private int IntervalDay;//间隔经期长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_pregnancy);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the choice lists exist before any listener can open a dialog.
        initListener();
    }

    private void initView() {

        tvCommonTitle.setText(getResources().getString(R.string.female_pregnancy));

        // Uses the same preference getters as the menstruation screen, so both screens start from
        // the same stored lengths; only positive values fill the labels.
        int menstruationLength = SharedPreferencesUtils.getMenstruationLength(this);
        int femaleMenstruationIntervalLength = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(this);
        if (menstruationLength > 0) {
            AverageDay = menstruationLength;
            tvAverageDay.setText(menstruationLength + "天");
        }
        if (femaleMenstruationIntervalLength > 0) {
            IntervalDay = femaleMenstruationIntervalLength;
            tvIntervalDay.setText(femaleMenstruationIntervalLength + "天");
        }

        // Offers 5 to 8 days and 26 to 34 days, since the upper loop bounds are exclusive.
        averageDayList = new ArrayList<>();
        for (int i = 5; i < 9; i++) {
            averageDayList.add(i + "");
        }
        intervalDayList = new ArrayList<>();
        for (int i = 26; i < 35; i++) {
            intervalDayList.add(i + "");
        }
    }

    private void initListener() {

        ivCommonTitleBack.setOnClickListener(backListener);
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
     * 返回键
     */
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * 平均经期长度
     */
    View.OnClickListener averagedayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Finds where the stored length sits in the list, for example 6 at index 1; a value
            // outside 5 to 8 leaves the index unchanged.
            if (SharedPreferencesUtils.getMenstruationLength(FemalePregnancyActivity.this) > 0) {
                int menstruationLength = SharedPreferencesUtils.getMenstruationLength(FemalePregnancyActivity.this);
                for (int i = 0; i < averageDayList.size(); i++) {
                    if (menstruationLength == Integer.parseInt(averageDayList.get(i))) {
                        averageDayPosition = i;
                    }
                }
            }

            // Touches outside the dialog do not cancel it.
            TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemalePregnancyActivity.this, getString(R.string.female_average_day), averageDayList, averageDayPosition);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            // Confirm gives a position in averageDayList, which is turned back into days.
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int position) {
                    //根据dialog选择的position赋值

                    typeSelectorDialog.dismiss();

                    // Position 1 yields "6", so AverageDay becomes 6 and the label shows 6天;
                    // nothing is stored until the save button runs.
                    AverageDay = Integer.parseInt(averageDayList.get(position));

                    tvAverageDay.setText(AverageDay + "天");
                }
            });

        }
    };

    /**
     * 间隔经期长度
     */
    View.OnClickListener intervaldayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A stored interval of 34 would match the last entry, index 8.
            if (SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemalePregnancyActivity.this) > 0) {
                int femaleMenstruationIntervalLength = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemalePregnancyActivity.this);
                for (int i = 0; i < intervalDayList.size(); i++) {
                    if (femaleMenstruationIntervalLength == Integer.parseInt(intervalDayList.get(i))) {
                        intervalDayPosition = i;
                    }
                }
            }
            TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemalePregnancyActivity.this, getString(R.string.female_interval_day), intervalDayList, intervalDayPosition);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int position) {
                    //根据dialog选择的position赋值

                    typeSelectorDialog.dismiss();

                    // For example, position 4 gives 30 days.
                    IntervalDay = Integer.parseInt(intervalDayList.get(position));

                    tvIntervalDay.setText(IntervalDay + "天");
                }
            });
        }
    };

    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only initView and the confirm callbacks write these labels, so their emptiness
            // decides whether a length was picked; the first gap is reported and the method
            // returns without saving.
            if (TextUtils.isEmpty(tvAverageDay.getText().toString().trim())) {
                ToastUtils.show(FemalePregnancyActivity.this, "请选择经期长度");
                return;
            } else if (TextUtils.isEmpty(tvIntervalDay.getText().toString().trim())) {
                ToastUtils.show(FemalePregnancyActivity.this, "请选择间隔长度");
                return;
            } else {
                //怀孕期
                SharedPreferencesUtils.setFemaleState(FemalePregnancyActivity.this, 2);

                // The state is written before the lengths here, the reverse of the menstruation
                // screen's order. Every write still happens before the date check, and the same
                // setters overwrite any lengths saved there.
                SharedPreferencesUtils.setFemaleMenstruationLength(FemalePregnancyActivity.this, AverageDay);
                SharedPreferencesUtils.setFemaleMenstruationIntervalLength(FemalePregnancyActivity.this, IntervalDay);

                // A null or empty start date skips the database step but keeps the preferences
                // just written.
                String femaleMenstruationTimer = SharedPreferencesUtils.getFemaleMenstruationTimer(FemalePregnancyActivity.this);

                if (!TextUtils.isEmpty(femaleMenstruationTimer)) {
                    int year = TimeFormatUtils.getInterceptYear(femaleMenstruationTimer);
                    int month = TimeFormatUtils.getInterceptMonth(femaleMenstruationTimer);
                    // The key is the year, a dash and the unpadded month, so month 11 ends the key
                    // with "-11" and month 4 with "-4".
                    String femaleYearMonth = year + "-" + month;
                    // Deletes only the first entity with that key, then inserts a new one holding
                    // the stored start date and the two lengths, or replaces a row with the same
                    // key.
                    List<FemaleEntity> femaleEntities = MyApplication.instance.getDaoSession().getFemaleEntityDao().queryBuilder().where(FemaleEntityDao.Properties.FemaleYearMonth.eq(femaleYearMonth)).build().list();
                    if (femaleEntities.size() > 0) {
                        MyApplication.instance.getDaoSession().getFemaleEntityDao().delete(femaleEntities.get(0));
                    }
                    FemaleEntity femaleEntity = new FemaleEntity();
                    femaleEntity.setFemaleYearMonth(femaleYearMonth);
                    femaleEntity.setFemaleDate(femaleMenstruationTimer);
                    femaleEntity.setFemaleLength(AverageDay);
                    femaleEntity.setFemaleIntervalLength(IntervalDay);
                    MyApplication.instance.getDaoSession().getFemaleEntityDao().insertOrReplace(femaleEntity);
                }

                // Clearing the flag here means every later save takes the else branch and posts
                // MessageEvent(2) instead of opening FemaleActivity.
                if (SharedPreferencesUtils.getFemaleIsfrist(FemalePregnancyActivity.this)) {
                    //是首次,跳转到首页
                    SharedPreferencesUtils.setFemaleIsfrist(FemalePregnancyActivity.this, false);
                    startActivity(new Intent(FemalePregnancyActivity.this, FemaleActivity.class));
                    S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                    finish();
                } else {
                    //不是首次,通知刷新并关闭生理状态界面

                    EventBus.getDefault().post(new MessageEvent(2));

                    // PhysiologicalStateActivity is finished through S3ActivityManager in both
                    // branches before this screen closes.
                    S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                    finish();
                }
            }
        }
    };
}
