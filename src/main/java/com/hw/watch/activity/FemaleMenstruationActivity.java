/*
 * Lets the user pick an average period length and a cycle interval, each from a fixed list in a
 * TypeSelectorDialog, then saves both through SharedPreferencesUtils and sets the female state to
 * 1. onCreate binds the views, and initView fills the labels and the two int fields from stored
 * values, builds the choice lists and then wires the listeners. Only the confirm button stores
 * anything. It writes the preferences and, if a start date is stored, refreshes the FemaleEntity
 * row for that date's month. It then opens FemaleActivity on first use or posts MessageEvent(1),
 * and in both cases closes PhysiologicalStateActivity and itself.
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
 * 女性模块----月经期
 */
public class FemaleMenstruationActivity extends BaseActivity {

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
     * Choices shown in the dialogs, kept as strings; a dialog returns an index into one of these
     * lists, and the confirm callback parses that entry back into whole days.
     */
    private List<String> averageDayList;
    private List<String> intervalDayList;

    /**
     * Index preselected when a dialog opens. It is set only from the stored preference, never on
     * confirm, so if the stored value is not in the list it keeps its last matched index, or 0 (5
     * or 26 days) at first.
     */
    private int averageDayPosition = 0;
    private int intervalDayPosition = 0;
    /**
     * Both stay 0 until a stored value above zero or a dialog confirm sets them; the save button
     * checks the labels, not these fields.
     */
    private int AverageDay;//平均经期长度
    private int IntervalDay;//间隔经期长度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_menstruation);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        tvCommonTitle.setText(getResources().getString(R.string.female_menstruation));

        // Only values above zero count as stored; zero or less leaves both the label and the field
        // untouched.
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
        // Average lengths run from 5 to 8 days and intervals from 26 to 34 days, because the upper
        // loop bounds 9 and 35 are exclusive.
        averageDayList = new ArrayList<>();
        for (int i = 5; i < 9; i++) {
            averageDayList.add(i + "");
        }
        intervalDayList = new ArrayList<>();
        for (int i = 26; i < 35; i++) {
            intervalDayList.add(i + "");
        }

        // Listeners are attached after both lists exist, so no tap can open a dialog with a null
        // list.
        initListener();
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
            // Maps the stored length to its list index; for example, a stored 7 matches "7" at
            // index 2, while a stored value outside 5 to 8 matches nothing.
            if (SharedPreferencesUtils.getMenstruationLength(FemaleMenstruationActivity.this) > 0) {
                int menstruationLength = SharedPreferencesUtils.getMenstruationLength(FemaleMenstruationActivity.this);
                for (int i = 0; i < averageDayList.size(); i++) {
                    if (menstruationLength == Integer.parseInt(averageDayList.get(i))) {
                        averageDayPosition = i;
                    }
                }
            }
            // Touches outside the dialog do not cancel it.
            TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemaleMenstruationActivity.this, getString(R.string.female_average_day), averageDayList, averageDayPosition);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            // The listener is attached after show(). Confirm passes a position in averageDayList,
            // which is turned back into days here.
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int position) {
                    //根据dialog选择的position赋值

                    typeSelectorDialog.dismiss();

                    // For example, position 3 gives "8", so AverageDay becomes 8 and the label
                    // reads 8天; the value lives only in this field and label until the save button
                    // writes it.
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
            // The same lookup for the interval: a stored 28 matches "28" at index 2.
            if (SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleMenstruationActivity.this) > 0) {
                int femaleMenstruationIntervalLength = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleMenstruationActivity.this);
                for (int i = 0; i < intervalDayList.size(); i++) {
                    if (femaleMenstruationIntervalLength == Integer.parseInt(intervalDayList.get(i))) {
                        intervalDayPosition = i;
                    }
                }
            }
            TypeSelectorDialog typeSelectorDialog = new TypeSelectorDialog(FemaleMenstruationActivity.this, getString(R.string.female_interval_day), intervalDayList, intervalDayPosition);
            typeSelectorDialog.setCanceledOnTouchOutside(false);
            typeSelectorDialog.show();
            typeSelectorDialog.setDialogTypeSelectorListener(new TypeSelectorDialog.DialogTypeSelectorListener() {
                @Override
                public void clickConfirm(int position) {
                    //根据dialog选择的position赋值

                    typeSelectorDialog.dismiss();
                    // Position 0 gives 26 days and position 8 gives 34.
                    IntervalDay = Integer.parseInt(intervalDayList.get(position));

                    tvIntervalDay.setText(IntervalDay + "天");
                }
            });
        }
    };

    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only initView and the confirm callbacks write these labels, so an empty label means
            // no length was picked; the first missing one is reported and nothing is saved.
            if (TextUtils.isEmpty(tvAverageDay.getText().toString().trim())) {
                ToastUtils.show(FemaleMenstruationActivity.this, "请选择经期长度");
                return;
            } else if (TextUtils.isEmpty(tvIntervalDay.getText().toString().trim())) {
                ToastUtils.show(FemaleMenstruationActivity.this, "请选择间隔长度");
                return;
            } else {

                // These preferences are written whether or not a start date is stored below; state
                // 1 is this screen's value, against 2 from the pregnancy screen.
                SharedPreferencesUtils.setFemaleMenstruationLength(FemaleMenstruationActivity.this, AverageDay);
                SharedPreferencesUtils.setFemaleMenstruationIntervalLength(FemaleMenstruationActivity.this, IntervalDay);
                SharedPreferencesUtils.setFemaleState(FemaleMenstruationActivity.this, 1);

                // A null or empty start date skips the database update entirely.
                String femaleMenstruationTimer = SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleMenstruationActivity.this);

                if (!TextUtils.isEmpty(femaleMenstruationTimer)) {
                    int year = TimeFormatUtils.getInterceptYear(femaleMenstruationTimer);
                    int month = TimeFormatUtils.getInterceptMonth(femaleMenstruationTimer);
                    // The month key joins two ints with a dash, so the month has no zero padding:
                    // month 3 gives a key ending in "-3".
                    String femaleYearMonth = year + "-" + month;
                    // Of the entities with that key, only the first one is deleted. A new entity
                    // with the current lengths and start date is then inserted, or it replaces a
                    // row with the same key.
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

                // The first-use flag is cleared before navigating, so every later save takes the
                // else branch and posts MessageEvent(1) for subscribers instead of opening
                // FemaleActivity.
                if (SharedPreferencesUtils.getFemaleIsfrist(FemaleMenstruationActivity.this)) {
                    //是首次,跳转到首页
                    SharedPreferencesUtils.setFemaleIsfrist(FemaleMenstruationActivity.this, false);
                    startActivity(new Intent(FemaleMenstruationActivity.this, FemaleActivity.class));
                    S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                    finish();
                } else {
                    //不是首次,通知刷新并关闭生理状态界面

                    EventBus.getDefault().post(new MessageEvent(1));

                    // Both branches finish PhysiologicalStateActivity through S3ActivityManager
                    // before this screen closes.
                    S3ActivityManager.getInstance().finishActivity(PhysiologicalStateActivity.class);
                    finish();
                }
            }
        }
    };
}
