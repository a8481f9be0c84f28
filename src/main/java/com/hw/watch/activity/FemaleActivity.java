/*
 * Shows a female health calendar whose marks and status text depend on a state code read from
 * SharedPreferencesUtils. For codes 1, 2 and 4, it derives recorded, predicted, ovulation and
 * fertile days from a stored period start, length and interval, and passes them to a
 * LigaturePainter. For code 3, it marks a stored due date and counts weeks toward it. Calendar
 * changes go through onCalendarChangedListener, which reloads that month's FemaleEntity row,
 * recomputes the day lists and sets the status text and start/end radio buttons. The day lists,
 * page year and month, clicked date and the watch reminder flag Isopen are fields shared by all
 * paths, and BleObtainData sends day counts and rates to the watch when Isopen is 1.
 */
package com.hw.watch.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.btblelib.BTBleManager;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.api.NoHttpCallServer;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.ble.BleObtainData;
import com.hw.watch.entity.FemaleEntity;
import com.hw.watch.greendao.FemaleEntityDao;
import com.hw.watch.infCallback.PhysiologicalNoticeCallback;
import com.hw.watch.model.FemaleModel;
import com.hw.watch.model.MessageEvent;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.TimeFormatUtils;
import com.hw.watch.utils.ToastUtils;
import com.hw.watch.widge.LigaturePainter;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.utils.CalendarUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;
import org.json.JSONObject;

//生理指标-》女性
public class FemaleActivity extends BaseActivity {
    protected static final String TAG = FemaleActivity.class.getName();
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.image_female_swith)
    ImageView imageFemaleSwith;
    @BindView(R.id.image_female_today)
    ImageView imageFemaleToday;
    @BindView(R.id.image_female_lastmonth)
    ImageView imageFemaleLastmonth;
    @BindView(R.id.tv_curr_time)
    TextView tvCurrTime;
    @BindView(R.id.image_female_nextmonth)
    ImageView imageFemaleNextmonth;
    @BindView(R.id.li_female_explanation)
    LinearLayout liFemaleExplanation;
    @BindView(R.id.re_female_watchnotice)
    RelativeLayout reFemaleWatchnotice;
    @BindView(R.id.re_female_menstruationtime)
    RelativeLayout reFemaleMenstruationtime;
    @BindView(R.id.re_female_menstrualstart)
    RelativeLayout reFemaleMenstrualstart;
    @BindView(R.id.rb_female_watchnotice_yes)
    RadioButton rbFemaleWatchnoticeYes;
    @BindView(R.id.rb_female_watchnotice_no)
    RadioButton rbFemaleWatchnoticeNo;
    @BindView(R.id.rg_female_watchnotice)
    RadioGroup rgFemaleWatchnotice;
    @BindView(R.id.rb_female_menstruation_yes)
    RadioButton rbFemaleMenstruationYes;
    @BindView(R.id.rb_female_menstruation_no)
    RadioButton rbFemaleMenstruationNo;
    @BindView(R.id.rg_female_menstruation)
    RadioGroup rgFemaleMenstruation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.image_female_explanation)
    ImageView imageFemaleExplanation;
    @BindView(R.id.tv_female_menstruationtime)
    TextView tvFemaleMenstruationtime;
    @BindView(R.id.tv_menstrualstart)
    TextView tvMenstrualstart;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.monthCalendar)
    MonthCalendar monthCalendar;
    @BindView(R.id.list_item1)
    LinearLayout listItem1;
    @BindView(R.id.list_item2)
    LinearLayout listItem2;
    @BindView(R.id.button_female_today)
    Button buttonFemaleToday;
    /**
     * Draws the day lists onto monthCalendar. It is created in ligaturePainter, so every path that
     * calls its setters relies on that method having run in onCreate.
     */
    private LigaturePainter painter;
    private List<String> menList = new ArrayList<>();//设置的月经期
    private List<String> predictionmenList = new ArrayList<>();//预测的月经期
    private List<String> pregList = new ArrayList<>();//易孕期
    private List<String> ovuList = new ArrayList<>();//排卵日
    private List<String> DueList = new ArrayList<>();//预产期
    /**
     * Year and month of the page shown, set only by onCalendarChangedListener. CalculationTime and
     * setMenstruationStarandEnd build dates and 'year-month' keys from them, so both are 0 until
     * the calendar first reports a page.
     */
    private int CurrentYear, CurrentMonth;
    /**
     * Rows from getPhysiologicalCycle. initFemaleCalculationTime picks a rate by matching each
     * row's getNum against the days left until the next period.
     */
    private List<FemaleModel.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Last day picked on the calendar, as a string. It starts as today and is read by
     * setMenstruationStarandEnd when a start/end radio button is checked.
     */
    private String currClicktime;
    /**
     * Reminder flag mirrored from the watch, 0 or 1. The reminder radio listener sends a change
     * only when this differs from the wanted value, and several sends to the watch happen only
     * while it is 1.
     */
    private int Isopen = 0;
    private boolean IsFrist = true;//判断首次时间计算手环提醒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. Views must be bound before initController writes to them, and
        // painter must exist before initListener attaches the calendar listener that calls its
        // setters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female);
        ButterKnife.bind(this);
        initController();
        ligaturePainter();
        initListener();
    }

    private void initController() {
        // Applies the stored state to the title and rows. For the switch image, any code other
        // than 2, 3 or 4 gets the code-1 image. Only code 2 fetches rate data from the server.
        initShowView();
        // The stored start is shown as text, and MenstruationtimeListener later parses this text
        // back into year, month and day.
        String MenstruationTimer = SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleActivity.this);
        if (!TextUtils.isEmpty(MenstruationTimer)) {
            tvFemaleMenstruationtime.setText(MenstruationTimer);
        }
        // Defaults to today so that a radio tap before any calendar tap still has a date to work
        // with.
        currClicktime = TimeFormatUtils.timeToDay(System.currentTimeMillis());//初始化当前点击日期
        int state = SharedPreferencesUtils.getFemaleState(FemaleActivity.this);
        if (state == 1) {//月经
            imageFemaleSwith.setImageResource(R.drawable.img_female_menstruation);
        } else if (state == 2) {//备孕
            imageFemaleSwith.setImageResource(R.drawable.img_female_pregnancy);
            getPhysiologicalCycle();
        } else if (state == 3) {//孕产期
            imageFemaleSwith.setImageResource(R.drawable.img_female_gestation);
        } else if (state == 4) {//宝宝记
            imageFemaleSwith.setImageResource(R.drawable.img_female_treasuremom);
        } else {
            imageFemaleSwith.setImageResource(R.drawable.img_female_menstruation);
        }
    }

    public void ligaturePainter() {
        //日历单次选择模式
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        //绘制设置月经期
        painter = new LigaturePainter(this, monthCalendar);
        List<String> todayslist = new ArrayList<>();
        todayslist.add(TimeFormatUtils.timeToDay(System.currentTimeMillis()));
        painter.addTodayPointList(todayslist);
        monthCalendar.setCalendarPainter(painter);
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(backListener);
        imageFemaleSwith.setOnClickListener(swithListener);
        imageFemaleToday.setOnClickListener(backtodayListener);
        imageFemaleLastmonth.setOnClickListener(lastmonthListener);
        imageFemaleNextmonth.setOnClickListener(nextmonthListener);
        liFemaleExplanation.setOnClickListener(explanationListener);
        reFemaleMenstruationtime.setOnClickListener(MenstruationtimeListener);
        buttonFemaleToday.setOnClickListener(backtodayListener);
        // The last step of this method asks the watch for its reminder setting. Its callback
        // stores the value in Isopen and checks the matching radio button.
        monthCalendar.setOnCalendarChangedListener(onCalendarChangedListener);
        rgFemaleMenstruation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_female_menstruation_yes:
                        // isChecked is true here for the button just chosen, so
                        // setMenstruationStarandEnd acts on it. Type 1 is the yes button and type
                        // 2 is the no button.
                        setMenstruationStarandEnd(rbFemaleMenstruationYes.isChecked(), 1);
                        break;
                    case R.id.rb_female_menstruation_no:
                        setMenstruationStarandEnd(rbFemaleMenstruationNo.isChecked(), 2);
                        break;
                }
            }
        });
        rgFemaleWatchnotice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_female_watchnotice_yes://开启提醒
                        // This guard keeps the read-back callback below from echoing the watch's
                        // own value back: the callback sets Isopen before calling setChecked, so
                        // when this listener fires it sees no change and sends nothing.
                        if (Isopen == 0) {
                            Isopen = 1;
                            BleObtainData.getInstance().getPhysiologicalNoticeData(1, 1, null);
                        }
                        break;
                    case R.id.rb_female_watchnotice_no://关闭提醒
                        if (Isopen == 1) {
                            Isopen = 0;
                            BleObtainData.getInstance().getPhysiologicalNoticeData(1, 0, null);
                        }
                        break;
                }
            }
        });
        BleObtainData.getInstance().getPhysiologicalNoticeData(0, 0, new PhysiologicalNoticeCallback() {
            @Override
            public void getPhysiologicalNotice(int isopen) {
                // Isopen must be written before setChecked, because setChecked fires the group
                // listener above, and that listener compares against Isopen.
                Isopen = isopen;
                if (isopen == 0) {
                    rbFemaleWatchnoticeNo.setChecked(true);
                } else {
                    rbFemaleWatchnoticeYes.setChecked(true);
                }
            }
        });

    }

    //监听返回按钮
    View.OnClickListener backListener = (View view) -> {
        finish();
    };

    //月份选择
    OnCalendarChangedListener onCalendarChangedListener = new OnCalendarChangedListener() {
        @Override
        public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
            // Runs on page turns and day taps. When localDate is null, today's date is used for
            // the text instead of a selected day.
            tvCurrTime.setText(year + "-" + month);
            CurrentYear = year;
            CurrentMonth = month;
            Log.i(TAG, "setOnCalendarChangedListener:" + year + "年" + month + "月   当前页面选中 " + localDate);
            // States 1, 2 and 4 share the cycle path and state 3 takes the gestation path. Any
            // other code updates only the header.
            if (SharedPreferencesUtils.getFemaleState(FemaleActivity.this) == 1 || SharedPreferencesUtils.getFemaleState(FemaleActivity.this) == 2 || SharedPreferencesUtils.getFemaleState(FemaleActivity.this) == 4) {
                if (localDate != null) {
                    String current = "" + localDate;
                    // When comparing today with the selected day gives 3, the radio row is
                    // replaced by the future-date notice. Any other result shows the radio row.
                    int day = TimeFormatUtils.timeCompare(TimeFormatUtils.timeToDay(System.currentTimeMillis()), current);
                    if (day == 3) {
                        listItem1.setVisibility(View.GONE);
                        listItem2.setVisibility(View.VISIBLE);
                        textContent.setText(getResources().getString(R.string.female_future_date));
                    } else {
                        listItem1.setVisibility(View.VISIBLE);
                        listItem2.setVisibility(View.GONE);
                    }
                }
                String menstruationTimer = SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleActivity.this);
                int MenstrualPeriod = SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this);
                // Without a stored start or a positive length nothing can be computed, so only the
                // date is shown.
                if ((!TextUtils.isEmpty(menstruationTimer)) && MenstrualPeriod > 0) {
                    //先查询当前的数据库是否有数据,如果有数据，判断时间是历史记录还是预测值,如果没有数据，判断时间是当日前还是未来月经期
                    List<FemaleEntity> femaleList = MyApplication.instance.getDaoSession().getFemaleEntityDao().queryBuilder()
                            .where(FemaleEntityDao.Properties.FemaleYearMonth.eq(year + "-" + month)).build().list();
                    // The row is looked up by the same unpadded 'year-month' string that
                    // CalculationMenstruation writes. This call must run before
                    // CalculationClickTime, because it refills predictionmenList, ovuList and
                    // pregList, which the click text is matched against.
                    CalculationHistoryMenstruation(femaleList);
                    if (localDate != null) {//顶部当前月份与历史同步不同日期的点击事件
                        // currClicktime changes only when a day is selected. After a page turn
                        // with no selection, the radio logic keeps the previous clicked day while
                        // the text uses today.
                        currClicktime = localDate + "";
                        CalculationClickTime(localDate + "", femaleList);
                    } else {
                        CalculationClickTime(TimeFormatUtils.timeToDay(System.currentTimeMillis()), femaleList);
                    }
                } else {
                    if (localDate != null) {
                        tvContent.setText(localDate + "");
                    } else {
                        tvContent.setText(TimeFormatUtils.timeToDay(System.currentTimeMillis()));
                    }
                }
            } else if (SharedPreferencesUtils.getFemaleState(FemaleActivity.this) == 3) {
                // The stored due date is appended to DueList and drawn through the painter's
                // ovulation layer, so in this state the due date takes that marking.
                String date = SharedPreferencesUtils.getFemalePregnancyTime(FemaleActivity.this);
                DueList.add(date);
                painter.setovuList(DueList);
                if (localDate != null) {
                    CalculationClickGestationTime(localDate);
                } else {
                    // timeToDay1 supplies today's date string, which LocalDate parses.
                    LocalDate nowLocalDate = new LocalDate(TimeFormatUtils.timeToDay1());
                    CalculationClickGestationTime(nowLocalDate);
                }

            }
        }
    };

    //切换生理状态
    View.OnClickListener swithListener = (View view) -> {
        Intent intent = new Intent(FemaleActivity.this, PhysiologicalStateActivity.class);
        startActivity(intent);
    };
    //监听回到今天
    View.OnClickListener backtodayListener = (View view) -> {
        monthCalendar.toToday();
    };

    //监听上一个月
    View.OnClickListener lastmonthListener = (View view) -> {
        monthCalendar.toLastPager();
    };

    //监听下一个月
    View.OnClickListener nextmonthListener = (View view) -> {
        monthCalendar.toNextPager();
    };

    //生理说明
    View.OnClickListener explanationListener = (View view) -> {
        Intent intent = new Intent(FemaleActivity.this, FemaleExplanationActivity.class);
        startActivity(intent);
    };

    //月经期开始时间设置
    View.OnClickListener MenstruationtimeListener = (View view) -> {
        // Presets the picker to today when no start is stored. Otherwise it presets from the text
        // view, so that view must already show the stored start; initController does this when the
        // preference is set.
        int myear, mmonth, mday;
        String time = "";
        if (TextUtils.isEmpty(SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleActivity.this))) {
            myear = TimeFormatUtils.getCurrentYear();
            mmonth = TimeFormatUtils.getCurrentMonth();
            mday = TimeFormatUtils.getCurrentDay();
        } else {
            time = tvFemaleMenstruationtime.getText().toString().trim();
            myear = TimeFormatUtils.getInterceptYear(time);
            mmonth = TimeFormatUtils.getInterceptMonth(time);
            mday = TimeFormatUtils.getInterceptDay(time);
        }
        Log.d("cdy", myear + "-" + mmonth + "-" + mday);
        //弹窗显示
        DatePickerDialog datePickerDialog = new DatePickerDialog(FemaleActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //有日期弹窗选中时的回调
                tvFemaleMenstruationtime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                // The picker reports a 0-based month, hence month + 1 here and mmonth - 1 when
                // presetting. The start is saved before CalculationMenstruation runs, because that
                // method reads it back from preferences.
                SharedPreferencesUtils.setFemaleMenstruationTimer(FemaleActivity.this, year + "-" + (month + 1) + "-" + dayOfMonth);
                int MenstrualPeriod = SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this);
                CalculationMenstruation(MenstrualPeriod);
                // MessageEventBus in this class also handles type 1, so if this activity is
                // subscribed, the same recomputation runs again.
                EventBus.getDefault().post(new MessageEvent(1));//通知刷新设置状态数据

            }
        }, myear, mmonth - 1, mday);
        datePickerDialog.show();
    };
    //重新选择月经期开始时间
    View.OnClickListener ReMenstruationtimeListener = (View view) -> {
        // Same preset as above, but with no date-set callback. Both outcomes go through explicit
        // buttons so that cancelling can re-check the yes button.
        String curstr = tvFemaleMenstruationtime.getText().toString().trim();
        final int myear = TimeFormatUtils.getInterceptYear(curstr);
        final int mmonth = TimeFormatUtils.getInterceptMonth(curstr);
        final int mday = TimeFormatUtils.getInterceptDay(curstr);
        final DatePickerDialog mDialog = new DatePickerDialog(FemaleActivity.this, DatePickerDialog.THEME_HOLO_LIGHT,
                null, myear, mmonth - 1, mday);
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确认：保存月经期
                DatePicker datePicker = mDialog.getDatePicker();
                int year = datePicker.getYear();
                // getMonth is 0-based. The +1 keeps the stored string 1-based, matching the mmonth
                // - 1 used when presetting pickers from it.
                int monthOfYear = datePicker.getMonth() + 1;
                int dayOfMonth = datePicker.getDayOfMonth();
                tvFemaleMenstruationtime.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                SharedPreferencesUtils.setFemaleMenstruationTimer(FemaleActivity.this, year + "-" + monthOfYear + "-" + dayOfMonth);
                int MenstrualPeriod = SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this);
                CalculationMenstruation(MenstrualPeriod);
                // Brings the calendar back to today's page after the new start has been marked.
                monthCalendar.toToday();
            }
        });
        // Cancelling re-checks the yes button, which notifies the group listener again as type 1.
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消：恢复选中状态
                rbFemaleMenstruationYes.setChecked(true);
            }
        });
        mDialog.show();

    };

    //eventBus 接受消息并处理
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent event) {
        // Every event first refreshes the title and row visibility. Types 1, 2 and 4 recompute
        // from the stored start and length, and type 3 empties all four cycle lists and marks the
        // due date instead.
        initShowView();
        if (1 == event.getType() || 2 == event.getType() || 4 == event.getType()) {
            String yuejingdate = SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleActivity.this);
            if (!TextUtils.isEmpty(yuejingdate)) {
                tvFemaleMenstruationtime.setText(yuejingdate);
                int MenstrualPeriod = SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this);
                CalculationMenstruation(MenstrualPeriod);
            }
        } else if (3 == event.getType()) {
            // New empty lists are handed to the painter so that no cycle marks stay drawn in the
            // gestation state.
            predictionmenList = new ArrayList<>();
            ovuList = new ArrayList<>();
            pregList = new ArrayList<>();
            menList = new ArrayList<>();
            painter.setpredictionmenList(predictionmenList);
            painter.setPointList(menList);
            painter.setpregList(pregList);
            painter.setovuList(ovuList);
            String date = SharedPreferencesUtils.getFemalePregnancyTime(FemaleActivity.this);
            DueList.add(date);
            painter.setovuList(DueList);
            LocalDate nowLocalDate = new LocalDate(TimeFormatUtils.timeToDay1());
            CalculationClickGestationTime(nowLocalDate);
        }
    }

    // 设置月经期
    private void CalculationMenstruation(int MenstrualPeriod) {
        // Rebuilds the recorded period, replaces the start month's database row and redoes the
        // predictions. Nothing happens without a stored start, or with a length of 0 or less.
        String MenstruationTimer = SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleActivity.this);
        int femaleMenstruationIntervalLength = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleActivity.this);
        if ((!TextUtils.isEmpty(MenstruationTimer)) && MenstrualPeriod > 0) {
            //经期时间显示，计算在设置下的月经期
            final int myear = TimeFormatUtils.getInterceptYear(MenstruationTimer);
            final int mmonth = TimeFormatUtils.getInterceptMonth(MenstruationTimer);
            menList = new ArrayList<>();
            // menList is replaced, not merged: a start S with length 5 gives exactly S, S+1, S+2,
            // S+3 and S+4.
            for (int i = 0; i < MenstrualPeriod; i++) {
                String nextDate = TimeFormatUtils.getSpecifiedDayAfter(MenstruationTimer, i);
                menList.add(nextDate);
            }
            painter.setPointList(menList);
            //保存月经期数据到数据库
            String femaleYearMonth = myear + "-" + mmonth;
            if (!TextUtils.isEmpty(femaleYearMonth)) {
                List<FemaleEntity> femaleList = MyApplication.instance.getDaoSession().getFemaleEntityDao().queryBuilder()
                        .where(FemaleEntityDao.Properties.FemaleYearMonth.eq(femaleYearMonth)).build().list();
                // One row per month is kept: the first match is deleted before the new row is
                // written.
                if (femaleList.size() > 0) {
                    MyApplication.instance.getDaoSession().getFemaleEntityDao().delete(femaleList.get(0));
                }
                FemaleEntity femaleEntity = new FemaleEntity();
                femaleEntity.setFemaleYearMonth(femaleYearMonth);
                femaleEntity.setFemaleDate(MenstruationTimer);
                femaleEntity.setFemaleLength(MenstrualPeriod);
                femaleEntity.setFemaleIntervalLength(femaleMenstruationIntervalLength);
                MyApplication.instance.getDaoSession().getFemaleEntityDao().insertOrReplace(femaleEntity);
            }
            //计算经期
            CalculationTime(MenstruationTimer, MenstrualPeriod, femaleMenstruationIntervalLength);
        }
    }

    //计算历史记录的经期
    private void CalculationHistoryMenstruation(List<FemaleEntity> femaleList) {
        // With a row for the page month, its days are merged into menList without duplicates, so
        // days added by earlier calls stay drawn, and predictions are made from that row.
        if (femaleList.size() > 0) {
            String femaleDate = femaleList.get(0).getFemaleDate();
            int femaleLength = femaleList.get(0).getFemaleLength();
            int femaleIntervalLength = femaleList.get(0).getFemaleIntervalLength();
            for (int i = 0; i < femaleLength; i++) {
                String nextDate = TimeFormatUtils.getSpecifiedDayAfter(femaleDate, i);
                if (!menList.contains(nextDate)) {
                    menList.add(nextDate);
                }
            }
            painter.setPointList(menList);
            //不存预测数据
            predictionmenList = new ArrayList<>();
            //计算预测经期
            CalculationTime(femaleDate, femaleLength, femaleIntervalLength);
        } else {
            // With no row for this month, the prediction falls back to the latest start, length
            // and interval in preferences.
            CalculationTime(SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleActivity.this), SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this), SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleActivity.this));
        }
    }

    //计算经期时间
    private void CalculationTime(String MenstruationTimer, int MenstrualPeriod, int femaleMenstruationIntervalLength) {
        // All three prediction lists are rebuilt from scratch on each call, unlike menList.
        predictionmenList = new ArrayList<>();
        ovuList = new ArrayList<>();
        pregList = new ArrayList<>();
        // Runs once per activity instance: IsFrist is cleared the first time the reminder flag is
        // 1, so later recomputations send nothing.
        if (Isopen == 1 && IsFrist) {//手环提醒已开启
            IsFrist = false;
            if (SharedPreferencesUtils.getFemaleState(FemaleActivity.this) != 3) {
                // 在设置经期的有效范围内
                if (menList.size() > 0) {
                    String currentTime = TimeFormatUtils.timeToDay1();
                    for (int i = 0; i < menList.size(); i++) {
                        if (currentTime.equals(menList.get(i))) {
                            // Sends today's 1-based position within menList; for example, today
                            // being the third recorded day sends 3. Nothing is sent when today is
                            // not in menList.
                            BleObtainData.getInstance().setMenstruationDay(i + 1);
                        }
                    }
                }

            }

        }

        //计算当前页面月份所在的周期
        int day = TimeFormatUtils.getInterceptDay(MenstruationTimer);
        // Pairs the page's year and month with the start's day of month to get a reference date in
        // the displayed month.
        String currentTime = CurrentYear + "-" + CurrentMonth + "-" + day;//当前页面月份
        // Counts whole intervals from the start to that reference date by integer division. For
        // example, a dateDiff of 60 with an interval of 28 gives 2. The interval length must be
        // non-zero here.
        int distance = (int) TimeFormatUtils.dateDiff(MenstruationTimer, currentTime) / femaleMenstruationIntervalLength;
        // A distance of 0 is raised to 1 so that the first predicted block starts at the start
        // date itself, not one interval before it.
        if (distance == 0) {
            distance = 1;
        }
        //预测月经期
        for (int i = 0; i < MenstrualPeriod; i++) {
            // Three blocks of MenstrualPeriod days are predicted, one interval apart, starting
            // (distance - 1) intervals after the start. Example: interval 28, length 5 and
            // distance 2 give five-day blocks at S+28, S+56 and S+84.
            String nextDate = TimeFormatUtils.getSpecifiedDayAfter(MenstruationTimer, (distance - 1) * femaleMenstruationIntervalLength + i);
            if (!predictionmenList.contains(nextDate)) {
                predictionmenList.add(nextDate);
            }
        }
        for (int i = 0; i < MenstrualPeriod; i++) {
            String nextDate = TimeFormatUtils.getSpecifiedDayAfter(MenstruationTimer, distance * femaleMenstruationIntervalLength + i);
            if (!predictionmenList.contains(nextDate)) {
                predictionmenList.add(nextDate);
            }
        }
        for (int i = 0; i < MenstrualPeriod; i++) {
            String nextDate = TimeFormatUtils.getSpecifiedDayAfter(MenstruationTimer, (distance + 1) * femaleMenstruationIntervalLength + i);
            if (!predictionmenList.contains(nextDate)) {
                predictionmenList.add(nextDate);
            }
        }
        //预测月经期
        painter.setpredictionmenList(predictionmenList);
        //计算排卵日
        String maxOvulation = TimeFormatUtils.getSpecifiedDayAfter(MenstruationTimer, distance * femaleMenstruationIntervalLength);
        String minOvulation = TimeFormatUtils.getSpecifiedDayAfter(MenstruationTimer, (distance - 1) * femaleMenstruationIntervalLength);
        String secondOvulation = TimeFormatUtils.getSpecifiedDayAfter(MenstruationTimer, (distance + 1) * femaleMenstruationIntervalLength);
        // Each ovulation mark lies 14 days before one predicted block's first day. In the example
        // above, they fall on S+14, S+42 and S+70.
        String befordate = TimeFormatUtils.getSpecifiedDayBefore(maxOvulation, 14);
        String befordate1 = TimeFormatUtils.getSpecifiedDayBefore(minOvulation, 14);
        String befordate2 = TimeFormatUtils.getSpecifiedDayBefore(secondOvulation, 14);
        if (!ovuList.contains(befordate)) {
            ovuList.add(befordate);
        }
        if (!ovuList.contains(befordate1)) {
            ovuList.add(befordate1);
        }
        if (!ovuList.contains(befordate2)) {
            ovuList.add(befordate2);
        }
        painter.setovuList(ovuList);
        //计算易孕期：排卵日前5天、后4天
        for (int i = 0; i < 5; i++) {
            // Each fertile window is the 5 days before and the 4 days after an ovulation day,
            // excluding that day itself. Around S+42, that is S+37 to S+41 and S+43 to S+46.
            int j = i + 1;
            String beforegest = TimeFormatUtils.getSpecifiedDayBefore(befordate, j);
            if (!pregList.contains(beforegest)) {
                pregList.add(beforegest);
            }
        }
        for (int i = 0; i < 4; i++) {
            int j = i + 1;
            String nextgest = TimeFormatUtils.getSpecifiedDayAfter(befordate, j);
            if (!pregList.contains(nextgest)) {
                pregList.add(nextgest);
            }
        }
        for (int i = 0; i < 5; i++) {
            int j = i + 1;
            String beforegest = TimeFormatUtils.getSpecifiedDayBefore(befordate1, j);
            if (!pregList.contains(beforegest)) {
                pregList.add(beforegest);
            }
        }
        for (int i = 0; i < 4; i++) {
            int j = i + 1;
            String nextgest = TimeFormatUtils.getSpecifiedDayAfter(befordate1, j);
            if (!pregList.contains(nextgest)) {
                pregList.add(nextgest);
            }
        }
        for (int i = 0; i < 5; i++) {
            int j = i + 1;
            String beforegest = TimeFormatUtils.getSpecifiedDayBefore(befordate2, j);
            if (!pregList.contains(beforegest)) {
                pregList.add(beforegest);
            }
        }
        for (int i = 0; i < 4; i++) {
            int j = i + 1;
            String nextgest = TimeFormatUtils.getSpecifiedDayAfter(befordate2, j);
            if (!pregList.contains(nextgest)) {
                pregList.add(nextgest);
            }
        }
        // The contains checks only drop exact duplicates within pregList, so fertile days may
        // still coincide with days in the other lists.
        painter.setpregList(pregList);
    }

    private void initShowView() {
        // Shows or hides the start-date rows for each state; an unknown code leaves the title and
        // rows as they were. The reminder row is hidden while BTBleManager reports isConnect as 0.
        int state = SharedPreferencesUtils.getFemaleState(FemaleActivity.this);
        if (state == 1) {//月经
            tvCommonTitle.setText(getResources().getString(R.string.female_menstruation));
            reFemaleMenstruationtime.setVisibility(View.VISIBLE);
            reFemaleMenstrualstart.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        } else if (state == 2) {//备孕
            tvCommonTitle.setText(getResources().getString(R.string.female_pregnancy));
            reFemaleMenstruationtime.setVisibility(View.VISIBLE);
            reFemaleMenstrualstart.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        } else if (state == 3) {//孕产期
            tvCommonTitle.setText(getResources().getString(R.string.female_gestation));
            reFemaleMenstruationtime.setVisibility(View.GONE);
            reFemaleMenstrualstart.setVisibility(View.GONE);
            viewLine1.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        } else if (state == 4) {//宝宝记
            tvCommonTitle.setText(getResources().getString(R.string.female_treasuremom));
            reFemaleMenstruationtime.setVisibility(View.VISIBLE);
            reFemaleMenstrualstart.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        }
        if (BTBleManager.getInstance().isConnect == 0) {
            reFemaleWatchnotice.setVisibility(View.GONE);
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            reFemaleWatchnotice.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    //计算点击逻辑
    private void CalculationClickTime(String currtime, List<FemaleEntity> femaleList) {
        // With a row for the month, this derives the period end (start + length - 1), a mark 5
        // days after that end, and a mark 15 days after the start. Example: length 5 gives end
        // S+4, the 5-day mark S+9 and the 15-day mark S+15. The branches below then compare
        // currtime with these dates.
        if (femaleList.size() > 0) {
            String femaleDate = femaleList.get(0).getFemaleDate();
            int femaleLength = femaleList.get(0).getFemaleLength();
            String endDate = TimeFormatUtils.getSpecifiedDayAfter(femaleDate, femaleLength - 1);
            String securityDate = TimeFormatUtils.getSpecifiedDayAfter(endDate, 5);
            String remenDate = TimeFormatUtils.getSpecifiedDayAfter(femaleDate, 15);
            int day = TimeFormatUtils.timeCompare(currtime, femaleDate);
            int day1 = TimeFormatUtils.timeCompare(currtime, endDate);
            // Only timeCompare results 1, 2 and 3 against the start are handled. Any other result
            // leaves the text as it was until the ovulation and fertile checks below.
            if (day == 1) {
                if (day1 == 2) {//历史经期点击
                    // SetMenstruationISstar calls setChecked, which fires the group listener and
                    // so reaches setMenstruationStarandEnd with the newly checked button.
                    SetMenstruationISstar(2, true);
                    tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_menstrual_period));
                } else if (day1 == 3) {//历史经期外，预测点击
                    SetMenstruationISstar(2, false);
                    tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_menstrual_period));
                } else {//计算安全期
                    tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_security_period));
                    int day2 = TimeFormatUtils.timeCompare(currtime, securityDate);
                    if (1 == day2) {//经期后5天
                        SetMenstruationISstar(1, false);
                    } else {
                        int day3 = TimeFormatUtils.timeCompare(currtime, remenDate);//经期后15天后
                        if (3 == day3) {
                            SetMenstruationISstar(2, false);
                        }
                    }
                }
            } else if (day == 2) {
                SetMenstruationISstar(1, true);
                tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_menstrual_period));
            } else if (day == 3) {
                tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_security_period));
                SetMenstruationISstar(1, false);
            }
        } else {//计算当前时间是否在预测内
            // Without a row, membership in the predicted list alone decides between the
            // predicted-period and safe-period text.
            if (predictionmenList.contains(currtime)) {
                tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_predict_menstruation));
            } else {
                tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_security_period));
            }
            SetMenstruationISstar(1, false);
        }
        //判断这天是否是排卵日或者易孕期
        if (ovuList.contains(currtime)) {
            // Ovulation and fertile text override anything set above. Fertile wins when a day is
            // in both lists, because it is written last.
            tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_Ovulationday));
        }
        if (pregList.contains(currtime)) {
            tvContent.setText(currtime + "\n" + getResources().getString(R.string.female_fertile));
        }
    }

    //计算妊娠周数
    private void CalculationClickGestationTime(LocalDate currentCheckDate) {
        // Weeks are counted between the checked day and the stored due date, and the shown week is
        // 40 minus that; for example, 12 weeks gives week 28. When the week would be 0 or less,
        // only the date is shown, and the due date itself gets its own text.
        String preTime = SharedPreferencesUtils.getFemalePregnancyTime(FemaleActivity.this);
        LocalDate preLocalDate = new LocalDate(preTime);
        int interval = CalendarUtil.getIntervalWeek(currentCheckDate, preLocalDate, 300);
        int week = 40 - interval;//孕期共40周
        if (week > 0) {
            if (currentCheckDate.equals(preLocalDate)) {
                tvContent.setText(currentCheckDate + "\n" + getResources().getString(R.string.female_baby_date));
            } else {
                tvContent.setText(currentCheckDate + "\n" + getResources().getString(R.string.female_gravidity) + week + "周");
            }
        } else {
            tvContent.setText(currentCheckDate + "");
        }
        // With the reminder on, a day count goes to the watch. Example: a dateDiff of 100 and a
        // day-of-week value of 3 give 273 + 3 - 100 = 176. A count of 0 or less uses 280 minus the
        // count instead.
        if (Isopen == 1) {
            long count = TimeFormatUtils.dateDiff(TimeFormatUtils.timeToDay1(), preTime);
            int preDay = 280;
            int currDay = 0;
            int dayOfWeek = TimeFormatUtils.getDayofWeek(preTime);
            if (count > 0) {
                preDay = 273 + dayOfWeek;
                currDay = preDay - (int) count;
            } else {
                currDay = 280 - (int) count;
            }
            Log.i("cdy", count + "----已怀孕天数：" + currDay + "---" + dayOfWeek);
            // Values above 255 are split across the two arguments: 260 sends (5, 255) and 176
            // sends (0, 176). Nothing is sent at 0 or below.
            if (currDay > 0) {
                if (currDay > 255) {
                    BleObtainData.getInstance().setGestationDay(currDay - 255, 255);
                } else {
                    BleObtainData.getInstance().setGestationDay(0, currDay);
                }
            }
        }
    }

    private void SetMenstruationISstar(int type, boolean isstar) {
        // Both branches check yes when isstar is true and no otherwise; only the label differs,
        // with start text for type 1 and end text for any other type. Each setChecked here
        // notifies the group listener again.
        if (type == 1) {
            tvMenstrualstart.setText(getResources().getString(R.string.female_set_menstruationstart));
            rbFemaleMenstruationYes.setChecked(isstar);
            rbFemaleMenstruationNo.setChecked(!isstar);
        } else {
            tvMenstrualstart.setText(getResources().getString(R.string.female_set_menstruationsend));
            rbFemaleMenstruationYes.setChecked(isstar);
            rbFemaleMenstruationNo.setChecked(!isstar);
        }
    }

    //点击事件逻辑，是否启星
    private void setMenstruationStarandEnd(boolean ischeck, int type) {
        // Acts only for the button just checked. It reads the page month's row, so it relies on
        // CurrentYear, CurrentMonth and currClicktime having been set by the calendar listener.
        if (ischeck) {
            String MenstruationTimer = SharedPreferencesUtils.getFemaleMenstruationTimer(FemaleActivity.this);
            int MenstrualPeriod = SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this);
            if ((!TextUtils.isEmpty(MenstruationTimer)) && MenstrualPeriod > 0) {
                //先查询当前的数据库是否有数据,如果有数据，判断时间是的月经期还是安全期还是预测值
                List<FemaleEntity> femaleList = MyApplication.instance.getDaoSession().getFemaleEntityDao().queryBuilder()
                        .where(FemaleEntityDao.Properties.FemaleYearMonth.eq(CurrentYear + "-" + CurrentMonth)).build().list();
                if (femaleList.size() > 0) {
                    String femaleDate = femaleList.get(0).getFemaleDate();
                    int femaleLength = femaleList.get(0).getFemaleLength();
                    String endDate = TimeFormatUtils.getSpecifiedDayAfter(femaleDate, femaleLength - 1);
                    String securityDate = TimeFormatUtils.getSpecifiedDayAfter(endDate, 5);
                    String remenDate = TimeFormatUtils.getSpecifiedDayAfter(femaleDate, 15);
                    int day = TimeFormatUtils.timeCompare(currClicktime, femaleDate);
                    int day1 = TimeFormatUtils.timeCompare(currClicktime, endDate);
                    // intervalDay + 1 becomes the new length: a click 6 days after the start
                    // (intervalDay 6) stores a length of 7.
                    int intervalDay = (int) TimeFormatUtils.dateDiff(femaleDate, currClicktime);
                    if (day == 1) {
                        if (day1 == 2) {//历史经期点击
                            if (type == 2) {
                                // Choosing no inside the recorded period is refused with a toast,
                                // and yes is checked again.
                                ToastUtils.show(FemaleActivity.this, getResources().getString(R.string.female_select_enddate));
                                rbFemaleMenstruationYes.setChecked(true);
                            }
                        } else if (day1 == 3) {//历史经期外点击
                            //如果点击选择月经期结束，确实当前day在历史记录内
                            if (type == 1) {
                                SharedPreferencesUtils.setFemaleMenstruationLength(FemaleActivity.this, (intervalDay + 1));
                                CalculationMenstruation((intervalDay + 1));
                            }
                        } else {//计算安全期
                            int day2 = TimeFormatUtils.timeCompare(currClicktime, securityDate);
                            if (1 == day2) {//历史经期后5天
                                if (type == 1) {//开始月经期,更新有效月经期
                                    // When the comparison with the 5-day mark gives 1, a yes click
                                    // moves the stored start to the clicked day and keeps the
                                    // current length.
                                    SharedPreferencesUtils.setFemaleMenstruationTimer(FemaleActivity.this, currClicktime);
                                    CalculationMenstruation(MenstrualPeriod);
                                }
                            } else {
                                int day3 = TimeFormatUtils.timeCompare(currClicktime, remenDate);//历史经期后15天后
                                if (3 == day3) {
                                    if (type == 1) {
                                        SharedPreferencesUtils.setFemaleMenstruationLength(FemaleActivity.this, (intervalDay + 1));
                                        CalculationMenstruation((intervalDay + 1));
                                    }
                                }
                            }
                        }
                    } else if (day == 2) {
                        //判断设置月经期有效范围内 绑定按钮
                        if (type == 2) {
                            // Attaches the re-pick dialog to the no button as a click listener, so
                            // it opens on later taps of that button, not on this check change.
                            rbFemaleMenstruationNo.setOnClickListener(ReMenstruationtimeListener);
                        }

                    } else if (day == 3) {//经期前点击开始
                        //如果点击选择月经期开始，需要更新有效月经期
                        if (type == 1) {
                            // When the comparison with the start gives 3, a yes click moves the
                            // stored start to the clicked day and shows it.
                            tvFemaleMenstruationtime.setText(currClicktime);
                            SharedPreferencesUtils.setFemaleMenstruationTimer(FemaleActivity.this, currClicktime);
                            CalculationMenstruation(MenstrualPeriod);
                        }
                    }
                } else {//没有数据
                    //如果点击选择月经期开始，更新有效月经期
                    if (type == 1) {
                        tvFemaleMenstruationtime.setText(currClicktime);
                        SharedPreferencesUtils.setFemaleMenstruationTimer(FemaleActivity.this, currClicktime);
                        CalculationMenstruation(MenstrualPeriod);
                    }
                }
            } else {
                // With no stored start or length, the choice is refused: a toast asks for a start
                // date and the no button is checked.
                ToastUtils.show(MyApplication.instance, getResources().getString(R.string.female_set_lately_menstruationtime));
                rbFemaleMenstruationNo.setChecked(true);
            }
        }
    }

    //获取生理周期数据
    private void getPhysiologicalCycle() {
        // dataBeanList is replaced before the request, so rows from an earlier call are dropped.
        // The stored interval and length are sent as the cycle and length parameters.
        dataBeanList = new ArrayList<>();
        Request<JSONObject> request = NoHttp.createJsonObjectRequest("https://203.0.113.10//physiologicalCycle/getPhysiologicalCycle", RequestMethod.GET);
        int cycle = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleActivity.this);
        int length = SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this);
        request.add("cycle", cycle);
        request.add("length", length);
        NoHttpCallServer.getInstance().request(22, request, new SimpleResponseListener<JSONObject>() {
            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                super.onSucceed(what, response);
                if (response.isSucceed()) {//请求成功
                    Log.i(TAG, "response = " + String.valueOf(response.get()));
                    FemaleModel femaleModel = JSON.parseObject(response.get().toString(), FemaleModel.class);
                    // Only a code of "200" in the body counts as success; otherwise the server's
                    // message is shown in a toast.
                    if ("200".equals(femaleModel.getCode())) {
                        dataBeanList.addAll(femaleModel.getData());
                        // Isopen is filled by the watch read-back started in initListener, which
                        // runs after this request is sent. The rate is pushed only if that reply
                        // has already set the flag to 1.
                        if (dataBeanList.size() > 0 && Isopen == 1) {
                            initFemaleCalculationTime();//生理健康计算信息调用接口
                        }
                    } else {
                        ToastUtils.show(MyApplication.instance, femaleModel.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                super.onFailed(what, response);
                ToastUtils.show(MyApplication.instance, getResources().getString(R.string.server_error));
            }
        });
    }

    //调用生理健康接口
    private void initFemaleCalculationTime() {
        //当前日期是否在生理历史期内
        List<FemaleEntity> femaleList = MyApplication.instance.getDaoSession().getFemaleEntityDao().queryBuilder()
                .where(FemaleEntityDao.Properties.FemaleYearMonth.eq(TimeFormatUtils.getCurrentYear() + "-" + TimeFormatUtils.getCurrentMonth())).build().list();
        String femaleDate;
        // Uses this calendar month's row start, else the first predicted day, and otherwise stops.
        int femaleLength = SharedPreferencesUtils.getMenstruationLength(FemaleActivity.this);
        int femaleIntervalLength = SharedPreferencesUtils.getFemaleMenstruationIntervalLength(FemaleActivity.this);
        if (femaleList.size() > 0) {
            //设置的经期日期
            femaleDate = femaleList.get(0).getFemaleDate();
        } else if (predictionmenList.size() > 0) {
            //预测的日期
            femaleDate = predictionmenList.get(0);
        } else {
            return;
        }
        int intervalDay = (int) TimeFormatUtils.dateDiff(femaleDate, TimeFormatUtils.timeToDay1());
        Log.d("cdy", femaleIntervalLength + "----" + intervalDay);
        // Example: an interval of 28 with 10 days since the start gives 18.
        int day = femaleIntervalLength - intervalDay;//距离下一次生理期的天数
        // rate stays 0 when no row matches. With duplicate num values, the last match wins.
        int rate = 0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (day == dataBeanList.get(i).getNum()) {
                rate = (int) Math.round(dataBeanList.get(i).getRate());
            }
        }
        Log.d("cdy", rate + "----" + day);
        // The watch gets one status, checked in this order: ovulation, then fertile, then safe
        // period. With a month row, safe means results of 1 against both the start and the end, or
        // 3 against the start; without a row, it means any day not in the predicted list.
        if (ovuList.contains(TimeFormatUtils.timeToDay1())) {
            BleObtainData.getInstance().setOvulation(rate);
        } else if (pregList.contains(TimeFormatUtils.timeToDay1())) {
            BleObtainData.getInstance().setEasypregnancy(rate);
        } else if (femaleList.size() > 0) {
            String endDate = TimeFormatUtils.getSpecifiedDayAfter(femaleDate, femaleLength - 1);
            //如果在安全期内
            int day1 = TimeFormatUtils.timeCompare(TimeFormatUtils.timeToDay1(), femaleDate);
            int day3 = TimeFormatUtils.timeCompare(TimeFormatUtils.timeToDay1(), endDate);
            if (day1 == 1) {
                if (day3 == 1) {
                    BleObtainData.getInstance().SetSafetyperiod(rate);
                }
            } else if (day1 == 3) {
                BleObtainData.getInstance().SetSafetyperiod(rate);
            }
        } else {//不在预测经期内则为安全期
            if (!predictionmenList.contains(TimeFormatUtils.timeToDay1())) {
                BleObtainData.getInstance().SetSafetyperiod(rate);
            }
        }
    }
}
