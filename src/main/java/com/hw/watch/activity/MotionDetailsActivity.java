/*
 * Shows one day's motion records for the connected device as a 24-bar hourly step chart, a
 * scrolling list, and totals for steps, distance and calories. currDay holds the shown day as a
 * millisecond timestamp, and motionData holds that day's records. Every day change refills
 * motionData and then calls updateUi, which redraws the date label, chart, list and totals from
 * it. Today's records come from the in-memory Constant.MOTION_DATA, while other days are read from
 * the greenDAO store through getListData, filtered by the saved device address. The two arrow
 * buttons move currDay back or forward one day, and never past the current time.
 */
package com.hw.watch.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.adapter.StepDetailAdapter;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.constant.Constant;
import com.hw.watch.entity.MotionDetailsEntity;
import com.hw.watch.greendao.MotionDetailsEntityDao;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.TimeFormatUtils;
import com.hw.watch.utils.Utils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MotionDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.iv_step_details_forward)
    ImageView ivStepDetailsForward;
    @BindView(R.id.tv_step_details_time)
    TextView tvStepDetailsTime;
    @BindView(R.id.iv_step_details_forward_backward)
    ImageView ivStepDetailsForwardBackward;
    @BindView(R.id.bc_motion)
    BarChart bcMotion;
    @BindView(R.id.tv_step_details_total_step)
    TextView tvStepDetailsTotalStep;
    @BindView(R.id.tv_step_details_total_mileage)
    TextView tvStepDetailsTotalMileage;
    @BindView(R.id.tv_step_details_total_calories)
    TextView tvStepDetailsTotalCalories;
    @BindView(R.id.ll_step_details_menu)
    LinearLayout llStepDetailsMenu;
    @BindView(R.id.rv_step_details_list)
    RecyclerView rvStepDetailsList;

    /**
     * Prints currDay in updateUi as year-month-day. It is created in initController, so updateUi
     * must not run before that.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * One calendar shared by every showSportStepData call to read each record's hour of day. It is
     * also created in initController.
     */
    private Calendar mCalendar;
    private List<MotionDetailsEntity> mList;
    private long currDay = 0;
    /**
     * Picks the starting day in initController: 0 for today, 1 for one day back, 2 for two days
     * back. The field starts at 0, so the screen opens on today.
     */
    private int currNum = 0;
    /**
     * Holds the records currently shown. It is cleared and refilled in place on every day change,
     * so the chart, the list and the totals all read one source.
     */
    private List<MotionDetailsEntity> motionData = new ArrayList<>();
    /**
     * Holds the 24 bar entries. showSportStepData clears and refills this list, and the same list
     * object is handed to the chart's data set.
     */
    private List<BarEntry> motionChartList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_details);
        ButterKnife.bind(this);
        initController();
        initListener();
    }


    /**
     * Sets up the formatter, the calendar and the title colours, then loads the starting day
     * chosen by currNum and renders it. The formatter and calendar have to exist before updateUi
     * runs.
     */
    private void initController() {
        mCalendar = Calendar.getInstance();
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        tvCommonTitle.setText(R.string.motion);
        int color = getResources().getColor(R.color.common_background);
        StatusBarCompat.setStatusBarColor(this, color);
        toolbarCommonTitle.setBackgroundColor(getResources().getColor(R.color.common_background));

        switch (currNum) {
            case 2: {
                // 172800000 ms is two days and 86400000 ms is one day, so cases 2 and 1 step back
                // from now. The query uses only the calendar day of the result.
                currDay = System.currentTimeMillis() - 172800000L;
                motionData.clear();
                mList = getListData(currDay);
                // If no list comes back, motionData stays empty and updateUi shows dashes.
                if (mList != null) {
                    motionData.addAll(mList);
                }
                break;
            }
            case 1: {
                currDay = System.currentTimeMillis() - 86400000L;
                motionData.clear();
                mList = getListData(currDay);
                if (mList != null) {
                    motionData.addAll(mList);
                }
                break;
            }
            case 0: {
                currDay = System.currentTimeMillis();
                motionData.clear();
                // Today is read from the in-memory Constant.MOTION_DATA, not from the database.
                motionData.addAll(Constant.MOTION_DATA);
                break;
            }
        }
        updateUi();
    }

    /**
     * Renders currDay and motionData in order: date text, hourly chart, list, then totals.
     * Distance and calories are derived from the summed step count together with the height and
     * weight saved in shared preferences.
     */
    private void updateUi() {

        tvStepDetailsTime.setText(mSimpleDateFormat.format(currDay));
        showSportStepData(motionData);
        showListData(motionData);
        if (motionData.size() > 0) {
            int step = 0;
            for (MotionDetailsEntity motionDetailsEntity : motionData) {
                step = step + motionDetailsEntity.getStep();
                motionDetailsEntity.getMileage();
                motionDetailsEntity.getCalories();

            }
            // A day whose records all have zero steps shows the same dashes as a day with no
            // records.
            if (step == 0) {
                tvStepDetailsTotalStep.setText("--");
                tvStepDetailsTotalMileage.setText("--");
                tvStepDetailsTotalCalories.setText("--");
            } else {
                tvStepDetailsTotalStep.setText(step + getResources().getString(R.string.steps));
                int stature = SharedPreferencesUtils.getHeight(this);
                int weight = SharedPreferencesUtils.getWeight(this);

                //行程
                double mileage = stature * step * 0.0041 / 1000;
                // Distance is height × steps × 0.0041 / 1000. With height 170 and 10000 steps that
                // is 6.97, formatted by Utils.decimalTo2 with 2 and suffixed with Km.
                tvStepDetailsTotalMileage.setText(Utils.decimalTo2(mileage, 2) + "Km");
                // Calories are height × 1.036 × weight × 0.41 × steps × 0.00001. Height 170,
                // weight 60 and 10000 steps give 433.2552 before formatting to 2 places.
                double calories = stature * 1.036 * weight * 0.41 * step * 0.00001;
                tvStepDetailsTotalCalories.setText(Utils.decimalTo2(calories, 2) + "Kcal");
            }

        } else {
            tvStepDetailsTotalStep.setText("--");
            tvStepDetailsTotalMileage.setText("--");
            tvStepDetailsTotalCalories.setText("--");
        }


    }


    /**
     * The back icon closes the screen, the forward icon moves to the previous day and the
     * forward_backward icon moves to the next day, as handled in onClick.
     */
    private void initListener() {
        ivCommonTitleBack.setOnClickListener(this);
        ivStepDetailsForward.setOnClickListener(this);
        ivStepDetailsForwardBackward.setOnClickListener(this);

    }


    /*
     * 通过点击前或后 通过获取数据库 获取指定的时间的数据
     * */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.iv_step_details_forward: {
                // Goes one day earlier with no lower bound. A day with no stored records shows an
                // empty chart and dashes.
                currDay = currDay - 86400000L;
                motionData.clear();
                mList = getListData(currDay);
                if (mList != null) {
                    motionData.addAll(mList);
                }
                updateUi();
            }
            break;
            case R.id.iv_step_details_forward_backward: {
                // Refuses to move past now. While today is shown, currDay plus one day lies after
                // the current time, so the tap does nothing; from three days back it moves to two
                // days back.
                if ((currDay + 86400000L) > System.currentTimeMillis()) {
                    return;
                }
                currDay = currDay + 86400000L;
                motionData.clear();
                // When the new day is today's calendar day, compared via
                // TimeFormatUtils.timeForDay, the in-memory data is used again instead of the
                // database.
                if (TimeFormatUtils.timeForDay(currDay) == TimeFormatUtils.timeForDay(System.currentTimeMillis())) {
                    motionData.addAll(Constant.MOTION_DATA);
                } else {
                    mList = getListData(currDay);
                    if (mList != null) {
                        motionData.addAll(mList);
                    }
                }
                updateUi();
            }
            break;
        }

    }


    /**
     * Spreads the records into 24 hourly buckets by each record's hour of day in the default time
     * zone, then hands the bars to initBarChart. Hours with no record stay 0. If two records fall
     * in the same hour, the later one in the list replaces the earlier one rather than adding to
     * it.
     */
    private void showSportStepData(List<MotionDetailsEntity> stepDataList) {
        if (motionChartList !=null){
            motionChartList.clear();
        }


        // An empty or null list still rebuilds the chart with no entries, which clears the
        // previous day's bars.
        if (stepDataList == null || stepDataList.isEmpty()) {

            initBarChart(motionChartList);
            if (bcMotion != null) {
                bcMotion.invalidate();
            }
        } else {
            List<Integer> hourDataList = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                hourDataList.add(0);
            }
            for (MotionDetailsEntity sportStepData : stepDataList) {
                mCalendar.setTimeInMillis(sportStepData.getTime());
                int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                int step = sportStepData.getStep();
                // For example, a record at 14:30 with 500 steps sets bucket 14 to 500.
                hourDataList.set(hour, step);
            }

            for (int i = 0; i < hourDataList.size(); i++) {
                // X is the hour from 0 to 23, and Y is that hour's step count.
                BarEntry barEntry = new BarEntry(i, hourDataList.get(i));
                this.motionChartList.add(barEntry);
            }
            initBarChart(motionChartList);
            if (bcMotion!=null){
                bcMotion.invalidate();
            }

        }
    }


    /**
     * Builds one white bar set with hidden values and applies fixed styling. Touch, zoom, grid
     * lines, axes, legend and description are all turned off, so only the bars show.
     */
    private void initBarChart(List<BarEntry> barEntrys) {


        BarDataSet set1 = new BarDataSet(barEntrys, "");
        set1.setDrawValues(false);

        set1.setColor(Color.WHITE);

        // The data set is built before this check, but nothing is applied when the chart view is
        // not bound.
        if (bcMotion == null) {
            return;
        }
        Legend legend = bcMotion.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(1f);
        legend.setTextColor(Color.WHITE);
        legend.setEnabled(false);


        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        bcMotion.setData(data);
        bcMotion.setDoubleTapToZoomEnabled(false);
        bcMotion.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        bcMotion.getLegend().setForm(Legend.LegendForm.CIRCLE);
        bcMotion.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        bcMotion.getXAxis().setDrawGridLines(false);
        bcMotion.getXAxis().setEnabled(false);
        bcMotion.setPinchZoom(false);
        bcMotion.setScaleEnabled(false);
        bcMotion.setTouchEnabled(false);
        bcMotion.getDescription().setEnabled(false);

        bcMotion.getAxisRight().setEnabled(false);
        bcMotion.getAxisLeft().setAxisMinValue(0.8f);
        bcMotion.getAxisLeft().setDrawGridLines(false);
        bcMotion.getAxisLeft().setEnabled(false);
        bcMotion.getXAxis().setSpaceMax(0.5f);


        // Runs on every day change, so each redraw replays a 1-second X and 2-second Y animation.
        bcMotion.animateXY(1000, 2000);

    }


    /**
     * Builds a new adapter and layout manager on every call, fully replacing the list. The adapter
     * is given motionData itself.
     */
    private void showListData(List<MotionDetailsEntity> list) {

        StepDetailAdapter mStepDetailAdapter = new StepDetailAdapter(this, list, R.layout.item_step_detail_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvStepDetailsList.setLayoutManager(layoutManager);
        rvStepDetailsList.setAdapter(mStepDetailAdapter);

    }

    /*
     * 从GreenDao 数据库获取数据
     * */
    private List<MotionDetailsEntity> getListData(long time) {
        List<MotionDetailsEntity> list = null;
        MotionDetailsEntityDao motionDetailsEntityDao = MyApplication.instance.getDaoSession().getMotionDetailsEntityDao();
        QueryBuilder<MotionDetailsEntity> queryBuilder = motionDetailsEntityDao.queryBuilder();
        String address = SharedPreferencesUtils.getDeviceAddress(this);
        // Matches records whose Address equals the device address saved in shared preferences and
        // whose TimeDay equals the day key from TimeFormatUtils.timeForDay. This returns the
        // records of that calendar day whatever the hour of time.
        list = queryBuilder.where(MotionDetailsEntityDao.Properties.Address.eq(address)).where(MotionDetailsEntityDao.Properties.TimeDay.eq(TimeFormatUtils.timeForDay(TimeFormatUtils.timeForDay(time)))).list();


        return list;
    }

}
