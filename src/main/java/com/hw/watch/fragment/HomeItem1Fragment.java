/*
 * Drives the home dashboard: a step ring with distance and calories, an hourly step bar chart, a
 * sleep strip, and links to the measurement screens. A pull to refresh or callByMainActivity
 * starts a chained watch sync. It fetches weather over HTTP, pushes the weather and the time
 * format to the watch, then asks the watch for steps, motion and sleep. Each callback advances the
 * shared loading counter and starts the next request. Handler messages act as timeouts that retry
 * the motion or sleep step after 5 s and end the sync after 10 s. Live step pushes update the ring
 * between syncs.
 */
package com.hw.watch.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.btblelib.BTBleManager;
import com.example.btblelib.bean.StepDataBean;
import com.example.btblelib.callback.BTInstantStepCallback;
import com.example.btblelib.callback.BTInstantStepCallbackUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.activity.BloodOxygenActivity;
import com.hw.watch.activity.BloodPressureActivity;
import com.hw.watch.activity.FemaleActivity;
import com.hw.watch.activity.HeartRateTestActivity;
import com.hw.watch.activity.MotionDetailsActivity;
import com.hw.watch.activity.PhysiologicalStateActivity;
import com.hw.watch.activity.SleepDetailActivity;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseFragment;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.constant.Constant;
import com.hw.watch.entity.MotionDetailsEntity;
import com.hw.watch.entity.ResponseEntity;
import com.hw.watch.entity.SleepDetailsEntity;
import com.hw.watch.infCallback.MotionCallback;
import com.hw.watch.infCallback.SleepCallback;
import com.hw.watch.infCallback.StepCallback;
import com.hw.watch.infCallback.SynchronousTimeCallback;
import com.hw.watch.infCallback.WeatherCallback;
import com.hw.watch.model.WeatherModel;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.TimeFormatUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.utils.Utils;
import com.hw.watch.widge.CusSleepView;
import com.hw.watch.widge.CustomCircleProgressBar;
import com.hw.watch.widge.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class HomeItem1Fragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = HomeItem1Fragment.class.getSimpleName();
    /**
     * Sync stage: 0 means idle; 1 covers the weather and time step; 2 waits for steps, 3 for
     * motion and 4 for sleep. The refresh listener and initDevice start a new sync only when it is
     * 0, and the timeout handler uses it to choose which request to repeat.
     */
    public int loading = 0;
    @BindView(R.id.tv_item1_target_step)
    TextView tvItem1TargetStep;
    @BindView(R.id.tv_item1_step_progress)
    TextView tvItem1StepProgress;
    @BindView(R.id.ftv_days_average_steps)
    FontTextView ftvDaysAverageSteps;
    @BindView(R.id.layout_blood_oxygen)
    LinearLayout layoutBloodOxygen;
    @BindView(R.id.layout_blood_pressure)
    LinearLayout layoutBloodPressure;
    @BindView(R.id.bc_motion)
    BarChart bcMotion;
    @BindView(R.id.csv_sleep)
    CusSleepView csvSleep;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    /**
     * 运动数据列表
     */
    private List<BarEntry> motionChartList = new ArrayList<>();
    @BindView(R.id.cpb_item1)
    CustomCircleProgressBar cpbItem1;                // 进度条
    @BindView(R.id.ftv_step_number)
    FontTextView ftvStepNumber;                      // 步数
    @BindView(R.id.ftv_today_consume)
    FontTextView ftvTodayConsume;                     // 消耗
    @BindView(R.id.ftv_total_Kilometres)
    FontTextView ftvTotalKilometres;

    /**
     * Set only by the live step callback; the shown distance and calories are computed in
     * refreshStep from this count alone.
     */
    private int todayStep = 0;
    private int todayDistance = 0;
    private int todayCalories = 0;
    private int mTarget_step;
    private float mProgress_step;

    /**
     * Shared by showSportStepData to turn each record's millisecond timestamp into an hour of the
     * day; it uses the default time zone.
     */
    private Calendar mCalendar;
    @BindView(R.id.srl_bracelet_data)
    SmartRefreshLayout srlBraceletData;
    @BindView(R.id.layout_heart_rate)
    LinearLayout layoutHeartRate;
    @BindView(R.id.layout_female)
    LinearLayout layoutFemale;
    @BindView(R.id.ll_motion_chart)
    LinearLayout llMotionChart;
    @BindView(R.id.ll_sleep_chart)
    RelativeLayout llSleepChart;
    @BindView(R.id.tv_bracelet_synchronous_data)
    TextView tvBraceletSynchronousData;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003://同步超时，重试当前步骤
                    if (loading == 3) {
                        BleObtainData.getInstance().getMotionData(0, mMotionCallback);
                    } else if (loading == 4) {
                        BleObtainData.getInstance().getSleepData(0, mSleepCallback);
                    }
                    break;
                case 1004://结束同步
                    loading = 0;
                    srlBraceletData.finishRefresh();
                    tvBraceletSynchronousData.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    private static HomeItem1Fragment mHomeItem1Fragment;

    /**
     * Lazily creates one shared instance on first call and hands back the same object afterwards.
     */
    public static HomeItem1Fragment getHomeItem1Fragment() {
        if (mHomeItem1Fragment == null) {
            mHomeItem1Fragment = new HomeItem1Fragment();
        }
        return mHomeItem1Fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_item1;
    }

    /**
     * Entry point for the hosting activity. It behaves like a pull to refresh but skips the
     * connection check.
     */
    public void callByMainActivity() {
        initDevice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before initController and initListener, because both use the bound
        // fields at once.
        ButterKnife.bind(this, view);
        initController();
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Runs each time the fragment is shown again. This resets loading to 0, so a sync
            // still running no longer stops a new one from starting.
            initController();
        }
    }

    private void initController() {
        mCalendar = Calendar.getInstance();

        bcMotion.setNoDataText(getString(R.string.no_motion_data));

        loading = 0;
        //获取目标步数
        mTarget_step = SharedPreferencesUtils.getTargetStep(getContext());
        tvItem1TargetStep.setText(mTarget_step + "");
        refreshStep(1);
    }

    /**
     * 刷新步数
     *
     * @param animMode 0:有动画，其他:无动画
     */
    private void refreshStep(int animMode) {
        // Percentage of the stored target. For example, 5000 steps against a target of 10000 gives
        // 50.0, shown as "50%" and drawn as progress 50.
        mProgress_step = ((float) todayStep / mTarget_step) * 100;
        tvItem1StepProgress.setText(Math.round(mProgress_step) + "%");
        if (animMode == 0) {
            cpbItem1.setProgressWithAnim(Math.round(mProgress_step));
        } else {
            cpbItem1.setProgress(Math.round(mProgress_step));
        }

        ftvStepNumber.setText(todayStep + "");
        ftvDaysAverageSteps.setText(todayStep + "");

        //距离（公里） = 步数 * 身高 * 0.0041 / 1000
        int height = SharedPreferencesUtils.getHeight(getContext());
        int weight = SharedPreferencesUtils.getWeight(getContext());
        // With 5000 steps and a height of 170: 5000 * 170 * 0.0041 / 1000 = 3.485, which is passed
        // to Utils.decimalTo2 with 2 for display.
        double kilometres = ((double) (todayStep * height) * 0.0041) / 1000;
        ftvTotalKilometres.setText(Utils.decimalTo2(kilometres, 2) + "");

        //消耗热量 = 身高 × 1.036 × 体重 × 0.41 × 步数 × 0.00001
        double consume = Utils.decimalTo2(height * 1.036 * weight * 0.41 * todayStep * 0.00001, 2);
        ftvTodayConsume.setText("" + consume);
        Log.i(TAG, "距离：" + kilometres + "   今日步数：" + todayStep + "   卡路里：" + consume);
    }

    private void initListener() {
        // Live step pushes from the watch replace today's totals and redraw the ring without
        // animation.
        BTInstantStepCallbackUtils.setInstantStepCallbackUtils(new BTInstantStepCallback() {
            @Override
            public void btInstantStepCallback(StepDataBean stepDataBean) {
                todayStep = stepDataBean.getStep();
                todayDistance = stepDataBean.getMileage();
                todayCalories = stepDataBean.getCalories();
                refreshStep(1);
            }
        });
        // A pull does nothing beyond closing the spinner when the watch is disconnected (it also
        // shows a toast) or when a sync is already running; otherwise it starts a full sync.
        srlBraceletData.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            if (BTBleManager.getInstance().isConnect == 0) {
                srlBraceletData.finishRefresh();
                ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
            } else {
                if (loading > 0) {
                    srlBraceletData.finishRefresh();
                } else {
                    initDevice();
                }
            }

        });
        layoutHeartRate.setOnClickListener(this);
        layoutBloodPressure.setOnClickListener(this);
        layoutBloodOxygen.setOnClickListener(this);
        llMotionChart.setOnClickListener(this);
        llSleepChart.setOnClickListener(this);
        layoutFemale.setOnClickListener(this);
    }


    /**
     * At stage 0 it starts the chain at the weather request and arms both timeouts. Otherwise it
     * only refreshes the target and redraws the ring with animation, leaving the running sync
     * alone.
     */
    private void initDevice() {
        if (loading == 0) {
            loading = 1;
            //获取目标步数
            mTarget_step = SharedPreferencesUtils.getTargetStep(getContext());
            tvItem1TargetStep.setText(mTarget_step + "");
            srlBraceletData.autoRefresh();

            //同步天气
            initWeather();
            // 清除上次同步未到的超时消息
            mHandler.removeMessages(1003);
            mHandler.removeMessages(1004);
            //同步超时重试
            mHandler.sendEmptyMessageDelayed(1003, 5000);
            //同步超时结束
            mHandler.sendEmptyMessageDelayed(1004, 10000);
        } else {
            //获取目标步数
            mTarget_step = SharedPreferencesUtils.getTargetStep(getContext());
            tvItem1TargetStep.setText(mTarget_step + "");
            refreshStep(0);
        }

    }


    private void initWeather() {
        String latitude = SharedPreferencesUtils.getLatitude(MyApplication.instance) + "";
        String longitude = SharedPreferencesUtils.getLongitude(MyApplication.instance) + "";
        // Latitude and longitude from preferences are joined into the path as plain string
        // segments; the user token goes in a header.
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://203.0.113.10/weather/getWeather2/" + latitude + "/" + longitude, RequestMethod.GET);
        request.addHeader("token", SharedPreferencesUtils.getUserToken(getActivity()));
        // Both paths lead to the language and time step. A reply code other than "200", or a
        // failed request, skips the weather push, so the step, motion and sleep sync still runs.
        NoHttpCallServer.getInstance().request(20, request, new SimpleResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                ResponseEntity responseEntity = JSON.parseObject(response.get().toString(), ResponseEntity.class);
                if ("200".equals(responseEntity.getCode())) {
                    Log.i(TAG, "获取天气：" + responseEntity.getData());
                    com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) responseEntity.getData();
                    WeatherModel weatherModel = jsonObject.toJavaObject(WeatherModel.class);
                    syncWeather(weatherModel);
                } else {
                    syncLanguageAndTime();
                }


            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                syncLanguageAndTime();
            }
        });

    }


    private void syncWeather(WeatherModel weatherModel) {
        if (weatherModel == null) {
            syncLanguageAndTime();
        } else {
            // The weather codes arrive as strings. A non-numeric code makes Integer.parseInt throw
            // a NumberFormatException here before anything is sent to the watch.
            int codeToday = Integer.parseInt(weatherModel.codeToday);
            int tmpToday = weatherModel.tmpToday;
            int codeTomorrow = Integer.parseInt(weatherModel.codeTomorrow);
            int tmpTomorrow = weatherModel.tmpTomorrow;

            BleObtainData.getInstance().syncWeather(codeToday, tmpToday, codeTomorrow, tmpTomorrow, new WeatherCallback() {
                @Override
                public void syncWeatherCallback() {
                    loading = 1;
                    syncLanguageAndTime();
                }
            });
        }
    }

    private void syncLanguageAndTime() {
        // 时间制
        int timeSystem = SharedPreferencesUtils.getTimeSystem(MyApplication.instance) == 1 ? 0 : 1;
        BleObtainData.getInstance().synchronousTimeLanguage(timeSystem, new SynchronousTimeCallback() {
            @Override
            public void SynchronousTime() {
                // After the watch confirms the time and language, the chain moves to stage 2 and
                // asks for today's steps.
                loading = 2;
                BleObtainData.getInstance().getStepData(mStepCallback);
            }
        });
    }

    /**
     * The step result is read elsewhere; this callback only moves the chain on to the motion
     * request at index 0.
     */
    private StepCallback mStepCallback = new StepCallback() {
        @Override
        public void stepCallback() {

            loading = 3;
            BleObtainData.getInstance().getMotionData(0, mMotionCallback);
        }
    };

    private MotionCallback mMotionCallback = new MotionCallback() {
        @Override
        public void getMotionData(List<MotionDetailsEntity> detailsEntityList) {
            loading = 4;
            // The shared MOTION_DATA list gets its contents replaced in place rather than being
            // reassigned.
            Constant.MOTION_DATA.clear();
            Constant.MOTION_DATA.addAll(detailsEntityList);
            showSportStepData(detailsEntityList);
            BleObtainData.getInstance().getSleepData(0, mSleepCallback);
        }
    }; //运动明细回调

    /**
     * The last link: it resets the stage to 0 and posts 1004 after 500 ms, which ends the sync
     * well before the 10-second timeout would.
     */
    private SleepCallback mSleepCallback = new SleepCallback() {
        @Override
        public void getSleepData(List<SleepDetailsEntity> sleepDetailsEntityList) {
            loading = 0;
            Constant.SLEEP_DATA.clear();
            Constant.SLEEP_DATA.addAll(sleepDetailsEntityList);
            showSleepChart(sleepDetailsEntityList);
            mHandler.sendEmptyMessageDelayed(1004, 500);
        }
    }; //睡眠回调

    /**
     * 显示运动步数信息
     *
     * @param list 步数明细（按24h分）
     */
    private void showSportStepData(List<MotionDetailsEntity> list) {
        // Callbacks can arrive after the screen is gone, so drawing stops once the activity is
        // missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (motionChartList != null) {
            motionChartList.clear();
        }
        if (list == null || list.isEmpty()) {
            initBarChart(motionChartList);
            if (bcMotion != null) {
                bcMotion.invalidate();
            }
        } else {
            List<Integer> stepList = new ArrayList<>();
            // Builds one slot per hour. A record stamped 14:30 with 800 steps sets slot 14 to 800.
            // Two records in the same hour do not add up; the later one in the list overwrites the
            // earlier one. Hours with no record stay at 0.
            for (int i = 0; i < 24; i++) {
                stepList.add(0);
            }
            for (MotionDetailsEntity entity : list) {
                mCalendar.setTimeInMillis(entity.getTime());
                stepList.set(mCalendar.get(Calendar.HOUR_OF_DAY), entity.getStep());
            }
            for (int i = 0; i < stepList.size(); i++) {
                motionChartList.add(new BarEntry(i, stepList.get(i)));
            }
            initBarChart(motionChartList);
            if (bcMotion != null) {
                bcMotion.invalidate();
            }
        }
    }

    /**
     * 初始化运动数据图表
     *
     * @param arrayList 柱状图数据
     */
    private void initBarChart(List<BarEntry> arrayList) {
        // The data set is created before the null check, but it only reaches the chart after the
        // view is confirmed to be bound.
        BarDataSet barDataSet = new BarDataSet(arrayList, "");
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));//设置文字颜色为白色
        barDataSet.setColor(Color.parseColor("#FFFFFF")); //设置柱的颜色

        if (bcMotion == null) {
            return;
        }
        // 图例样式
        Legend legend = bcMotion.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(1f); // 图例大小
        legend.setTextColor(Color.WHITE); //设置图例文字颜色为白色
        // The legend is styled but then disabled, so only the bars are drawn. Touch, zoom, both y
        // axes and the x axis labels are also turned off.
        legend.setEnabled(false);

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.setBarWidth(0.5F); //设置BarChart 里面条宽度
        bcMotion.setData(barData);
        bcMotion.setDoubleTapToZoomEnabled(false);// 禁止双击放大
        bcMotion.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT); //图例
        bcMotion.getLegend().setForm(Legend.LegendForm.CIRCLE); //图例图形

        bcMotion.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM); // 设置x轴数据方向在下面
        bcMotion.getXAxis().setDrawGridLines(false); // 设置是否被格网线，设置false没有格网线
        bcMotion.getXAxis().setEnabled(false); // 是否显示x轴标注
        bcMotion.setPinchZoom(false);
        bcMotion.setScaleEnabled(false); // 设置是否可以缩放
        bcMotion.setTouchEnabled(false); // 设置是否可以触摸

        bcMotion.getDescription().setEnabled(false); // 是否显示描述
        bcMotion.getAxisRight().setEnabled(false); // 是否绘制右边 y 轴
        bcMotion.getAxisLeft().setAxisMinValue(0.8f); // 最小值
        bcMotion.getAxisLeft().setDrawGridLines(false);
        bcMotion.getAxisLeft().setEnabled(false); // 是否绘制左边 y 轴
        bcMotion.getXAxis().setSpaceMax(0.5f);
        // Animates the x axis over 1000 ms and the y axis over 2000 ms on each redraw.
        bcMotion.animateXY(1000, 2000); // 数据显示动画
    }


    /**
     * 睡眠图表
     */
    private void showSleepChart(List<SleepDetailsEntity> sleepList) {
        //显示睡眠信息
        List<Integer> goalList = new ArrayList<>();//记录一段时间内睡眠状态

        // An empty or null result returns before any view is touched, so the previous strip and
        // time labels stay on screen.
        if (sleepList == null || sleepList.size() == 0) {
            return;
        }

        for (SleepDetailsEntity data : sleepList) {
            Log.i("睡眠时间：", "时间点：" + TimeFormatUtils.getHourAndMin(data.getStartTime()) + "----" + TimeFormatUtils.getHourAndMin(data.getEndTime()) + "   睡眠时长：" + data.getDuration() + "   睡眠质量：" + data.getSleepQuality());
            // Each segment is expanded into one entry per unit of its duration: quality 1 becomes
            // 1, quality 2 becomes 0, and any other quality becomes 2. For example, segments (1,
            // 30) and (2, 60) give 30 ones followed by 60 zeros.
            if (data.getSleepQuality() == 1) {
                for (int i = 0; i < data.getDuration(); i++) {
                    // The size is checked before each add, so the strip holds at most 1024 entries
                    // and later segments are cut off.
                    if (goalList.size() > 1023) {
                        break;
                    } else {
                        goalList.add(1);
                    }
                }
            } else if (data.getSleepQuality() == 2) {
                for (int i = 0; i < data.getDuration(); i++) {
                    if (goalList.size() > 1023) {
                        break;
                    } else {
                        goalList.add(0);
                    }
                }
            } else {
                for (int i = 0; i < data.getDuration(); i++) {
                    if (goalList.size() > 1023) {
                        break;
                    } else {
                        goalList.add(2);
                    }
                }
            }
        }

        if (sleepList.size() > 0) {
            // The labels take the first segment's start time and the last segment's end time, so
            // they are right only when the list arrives in time order.
            tvTimeStart.setText(TimeFormatUtils.getHourAndMin(sleepList.get(0).getStartTime()) + "");
            tvTimeEnd.setText(TimeFormatUtils.getHourAndMin(sleepList.get(sleepList.size() - 1).getEndTime()) + "");
        }

        if (!goalList.isEmpty()) {
            if (csvSleep != null) {
                csvSleep.setShowSeekBar(false);
                csvSleep.setSleepList(goalList);
            }
        } else {
            if (csvSleep != null) {
                csvSleep.setShowSeekBar(false);
                csvSleep.setSleepList(new ArrayList<>());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The heart rate, blood pressure and blood oxygen screens need a connected watch; the
            // motion and sleep detail screens open either way.
            case R.id.layout_heart_rate:
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                } else {
                    startActivity(new Intent(getActivity(), HeartRateTestActivity.class));
                }
                break;
            case R.id.layout_blood_pressure:
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                } else {
                    startActivity(new Intent(getActivity(), BloodPressureActivity.class));

                }
                break;
            case R.id.layout_blood_oxygen:
                if (BTBleManager.getInstance().isConnect == 0) {
                    ToastUtils.show(MyApplication.instance, getResources().getString(R.string.not_connected));
                } else {
                    startActivity(new Intent(getActivity(), BloodOxygenActivity.class));
                }
                break;
            case R.id.ll_motion_chart:
                startActivity(new Intent(getActivity(), MotionDetailsActivity.class));
                break;
            case R.id.ll_sleep_chart:
                startActivity(new Intent(getActivity(), SleepDetailActivity.class));
                break;
            case R.id.layout_female:
                // When the stored flag is true this opens PhysiologicalStateActivity; otherwise it
                // opens FemaleActivity.
                if (SharedPreferencesUtils.getFemaleIsfrist(getContext())) {
                    startActivity(new Intent(getActivity(), PhysiologicalStateActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), FemaleActivity.class));
                }
                break;
            default:
                break;
        }

    }

}
