/*
 * Shows one day's sleep record for the watch: total, deep and light duration, a count of awake
 * segments, start and end time, and a timeline chart. currDay and sleepData are the shared state.
 * initController picks the opening day and fills sleepData, and updateUi renders it. The arrow
 * clicks move currDay by a day and refill sleepData before calling updateUi again. Today's data
 * comes from the in-memory Constant.SLEEP_DATA, and any other day from a greenDAO query by device
 * address and day.
 */
package com.hw.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.hw.watch.MyApplication;
import com.hw.watch.R;
import com.hw.watch.base.BaseActivity;
import com.hw.watch.constant.Constant;
import com.hw.watch.entity.SleepDetailsEntity;
import com.hw.watch.greendao.SleepDetailsEntityDao;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.TimeFormatUtils;
import com.hw.watch.widge.CusSleepView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SleepDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sleepSeekBar)
    SeekBar sleepSeekBar;
    @BindView(R.id.iv_common_title_back)
    ImageView ivCommonTitleBack;
    @BindView(R.id.toolbar_common_title)
    Toolbar toolbarCommonTitle;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.csv_sleep_detail)
    CusSleepView csvSleepDetail;

    @BindView(R.id.tv_sleep_details_sleep_duration)
    TextView tvSleepDetailsSleepDuration;
    @BindView(R.id.tv_sleep_details_sleep_times)
    TextView tvSleepDetailsSleepTimes;
    @BindView(R.id.tv_sleep_details_start_times)
    TextView tvSleepDetailsStartTimes;
    @BindView(R.id.tv_sleep_details_end_times)
    TextView tvSleepDetailsEndTimes;
    @BindView(R.id.tv_sleep_details_deep_duration)
    TextView tvSleepDetailsDeepDuration;
    @BindView(R.id.tv_sleep_details_light_duration)
    TextView tvSleepDetailsLightDuration;
    @BindView(R.id.tv_sleep_details_time)
    TextView tvSleepDetailsTime;
    @BindView(R.id.iv_sleep_details_forward_backward)
    ImageView ivSleepDetailsForwardBackward;
    @BindView(R.id.iv_sleep_details_forward)
    ImageView ivSleepDetailsForward;
    /**
     * Segments of the day being shown, cleared and refilled in place on each day change. updateUi
     * takes the first entry's start and the last entry's end, so the list must be in time order.
     */
    private List<SleepDetailsEntity> sleepData = new ArrayList<>();
    private long currDay;
    /**
     * initController handles only 0 to 2; any other value leaves currDay at 0 and sleepData empty.
     */
    private int currNum = 0; //当前展示日期 0= 今天  1 =昨天
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Timeline values built from sleepData: 1 for deep, 0 for light, 2 for any other quality.
     */
    private List<Integer> sleepList = new ArrayList<>();

    private static SimpleDateFormat simpleDateFormatEN = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
    private static SimpleDateFormat simpleDateFormatCN = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @BindView(R.id.rb_sleep_quality)
    RatingBar rbSleepQuality;

    private List<SleepDetailsEntity> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_detail);
        ButterKnife.bind(this);
        initController();
        initListener();
    }


    private void initController() {
        tvCommonTitle.setText(R.string.sleep_detail);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.common_background));
        toolbarCommonTitle.setBackgroundColor(this.getResources().getColor(R.color.common_background));
        // This must be set before updateUi runs, because updateUi formats currDay with it.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        switch (currNum) {
            case 0:
                currDay = System.currentTimeMillis();
                sleepData.clear();
                sleepData.addAll(Constant.SLEEP_DATA);
                break;
            case 1:
                // One day is 86,400,000 ms and two days are 172,800,000 ms. Both fit in an int, so
                // the int product doesn't overflow before it is subtracted from the long.
                currDay = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
                sleepData.clear();
                mList = getListData(currDay);
                if (mList != null) {
                    sleepData.addAll(mList);
                }
                break;
            case 2:
                currDay = System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000;
                sleepData.clear();
                mList = getListData(currDay);
                if (mList != null) {
                    sleepData.addAll(mList);
                }
                break;
        }
        updateUi();
    }

    private void initListener() {
        ivCommonTitleBack.setOnClickListener(this);
        ivSleepDetailsForward.setOnClickListener(this);
        ivSleepDetailsForwardBackward.setOnClickListener(this);
    }

    private void updateUi() {
        tvSleepDetailsTime.setText(mSimpleDateFormat.format(currDay));
        if (sleepData != null && sleepData.size() > 0) {
            showSleepData();
            int deep = 0;
            int light = 0;
            int clear = 0;
            for (SleepDetailsEntity item : sleepData) {
                // Quality 1 adds to deep and 2 to light, summed in minutes. Quality 3 segments are
                // counted, not timed, so the awake field shows a number of segments. Other quality
                // values are skipped here but drawn as awake in the chart.
                if (item.getSleepQuality() == 2) {
                    light = light + item.getDuration();
                }
                if (item.getSleepQuality() == 1) {
                    deep = deep + item.getDuration();
                }
                if (item.getSleepQuality() == 3) {
                    clear = clear + 1;
                    item.getDuration();

                }
            }
            // Total sleep is deep plus light only; for example deep 95 and light 130 give 225,
            // shown as 3h45m.
            tvSleepDetailsSleepDuration.setText(changeTime((deep + light)));
            tvSleepDetailsSleepTimes.setText(clear + "");

            // Chinese locales format through TimeFormatUtils.parseTimeToTime; all others use the
            // MM-dd-yyyy pattern.
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                tvSleepDetailsStartTimes.setText("" + TimeFormatUtils.parseTimeToTime(sleepData.get(0).getStartTime()));
                tvSleepDetailsEndTimes.setText("" + TimeFormatUtils.parseTimeToTime(sleepData.get(sleepData.size() - 1).getEndTime()));
            } else {
                tvSleepDetailsStartTimes.setText(simpleDateFormatEN.format(sleepData.get(0).getStartTime()));
                tvSleepDetailsEndTimes.setText(simpleDateFormatEN.format(sleepData.get(sleepData.size() - 1).getEndTime()));
            }

            tvSleepDetailsDeepDuration.setText(changeTime(deep));
            tvSleepDetailsLightDuration.setText(changeTime(light));

        } else {
            // The chart is still refreshed with an empty list, so the previous day's bars don't
            // stay visible.
            showSleepData();
            tvSleepDetailsSleepDuration.setText("--");
            tvSleepDetailsSleepTimes.setText("--");
            tvSleepDetailsStartTimes.setText("--");
            tvSleepDetailsEndTimes.setText("--");
            tvSleepDetailsDeepDuration.setText("--");
            tvSleepDetailsLightDuration.setText("--");
        }
    }

    private void showSleepData() {
        sleepList.clear();
        if (sleepData != null) {
            for (SleepDetailsEntity detailsItem : sleepData) {
                if (detailsItem.getSleepQuality() == 1) { //深睡
                    // Each segment adds one entry per unit of its duration, and a duration of 0
                    // adds nothing. For example, deep for 3 then light for 2 gives [1, 1, 1, 0,
                    // 0].
                    for (int i = 0; i < detailsItem.getDuration(); i++) {
                        sleepList.add(1);
                    }

                } else if (detailsItem.getSleepQuality() == 2) { //浅睡
                    for (int i = 0; i < detailsItem.getDuration(); i++) {
                        sleepList.add(0);
                    }
                } else { //清醒
                    for (int i = 0; i < detailsItem.getDuration(); i++) {
                        sleepList.add(2);
                    }
                }
            }
        }
        if (sleepList != null && !sleepList.isEmpty()) {
            if (csvSleepDetail != null){
                csvSleepDetail.setShowSeekBar(false);
                csvSleepDetail.setSleepList(sleepList);
            }
        } else {
            if (csvSleepDetail != null) {
                csvSleepDetail.setShowSeekBar(false);
                csvSleepDetail.setSleepList(new ArrayList<Integer>());
            }
        }
    }


    /**
     * 把分钟转换成 小时 + 分钟
     */
    private String changeTime(int minutes) {
        // Integer division already truncates: 135 gives 2h15m, 120 gives 2h, 45 gives 45m and 0
        // gives 0m.
        int h = (int) Math.floor(minutes / 60);  //取整
        int m = minutes % 60;     //取模
        if (h > 0) {
            if (m != 0) {
                return h + "h" + m + "m";
            } else {
                return h + "h";
            }
        } else {
            return m + "m";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title_back:
                finish();
                break;
            case R.id.iv_sleep_details_forward_backward:
                // This arrow moves one day later and is ignored when that day would lie in the
                // future. For example, with currDay 12 hours before now, adding a day passes now,
                // so nothing changes.
                if ((currDay + 24 * 60 * 60 * 1000) > System.currentTimeMillis()) {
                    return;
                }
                currDay = currDay + 24 * 60 * 60 * 1000;
                sleepData.clear();
                // Reaching today's date switches back to the in-memory data instead of the
                // database.
                if (TimeFormatUtils.timeForDay(currDay) == TimeFormatUtils.timeForDay(System.currentTimeMillis())) {
                    sleepData.addAll(Constant.SLEEP_DATA);
                } else {
                    mList = getListData(currDay);
                    if (mList != null) {
                        sleepData.addAll(mList);
                    }
                }

                updateUi();
                break;
            case R.id.iv_sleep_details_forward:
                // This arrow moves one day earlier with no lower limit; a day with no stored rows
                // shows the dashes.
                currDay = (currDay - 24 * 60 * 60 * 1000);
                sleepData.clear();
                mList = getListData(currDay);
                if (mList != null) {
                    sleepData.addAll(mList);
                }
                updateUi();

                break;
        }
    }

    /**
     * 按当前设备地址和日期查询睡眠数据
     */
    private List<SleepDetailsEntity> getListData(long time) {
        // Matches rows whose address equals the saved device address and whose TimeDay equals the
        // key TimeFormatUtils.timeForDay gives for time, so another device's days are left out.
        // The result can be empty.
        return MyApplication.instance.getDaoSession().getSleepDetailsEntityDao().queryBuilder().where(SleepDetailsEntityDao.Properties.Address.eq(SharedPreferencesUtils.getDeviceAddress(this))).where(SleepDetailsEntityDao.Properties.TimeDay.eq(TimeFormatUtils.timeForDay(TimeFormatUtils.timeForDay(time)))).list();
    }
}
