/*
 * Converts sleep records from the Bluetooth library into SleepDetailsEntity rows, stores them for
 * the current device and passes them to getSleepData. Each record can yield two segments, one from
 * its start time and one from its end time, each with its own quality and duration. A segment is
 * kept only if its start year is after 2000. The delete and the insert also run for an empty list,
 * and in that case they clear today's stored rows.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.bean.BTSleepData;
import com.example.btblelib.callback.BTSleepDataCallback;
import com.hw.watch.MyApplication;
import com.hw.watch.entity.SleepDetailsEntity;
import com.hw.watch.greendao.SleepDetailsEntityDao;
import com.hw.watch.utils.SharedPreferencesUtils;
import com.hw.watch.utils.TimeFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 作用： 获取睡眠数据
 */
public abstract class SleepCallback implements BTSleepDataCallback {
    public abstract void getSleepData(List<SleepDetailsEntity> list);

    @Override
    public void btSleepCallback(List<BTSleepData> list) {
        List<SleepDetailsEntity> arrayList = new ArrayList<>();
        if (list.size() > 0) {
            for (BTSleepData item : list) {
                SleepDetailsEntity bean = new SleepDetailsEntity();
                bean.setSleepQuality(item.getSleepQuality());//获取睡眠质量数
                bean.setStartTime(item.getStartTime());
                bean.setDuration(item.getDuration());
                // Duration is in minutes, so the end time adds duration × 60 × 1000 milliseconds;
                // a start of 0 with 90 minutes ends at 5,400,000.
                bean.setEndTime(item.getStartTime() + item.getDuration() * 60 * 1000);
                Date date1 = new Date(item.getStartTime());
                String year1 = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date1);
                // Only years after 2000 pass, so a start time of 0, which formats as 1969 or 1970
                // in the default time zone, drops the segment.
                if (Integer.parseInt(year1) > 2000) {
                    arrayList.add(bean);
                }


                SleepDetailsEntity bean1 = new SleepDetailsEntity();
                bean1.setSleepQuality(item.getSleepQualityItem2());//获取睡眠质量数
                bean1.setStartTime(item.getEndTime());
                bean1.setDuration(item.getDurationItem2());
                bean1.setEndTime(item.getEndTime() + item.getDurationItem2() * 60 * 1000);
                // Filtered on the second segment's own start year, so a record without one (end
                // time 0) adds no segment.
                Date date2 = new Date(item.getEndTime());
                String year2 = new SimpleDateFormat("yyyy", Locale.getDefault()).format(date2);
                if (Integer.parseInt(year2) > 2000) {
                    arrayList.add(bean1);
                }
            }

        }
        // Stored as the night of today (the day asked of the watch), replacing the rows of an earlier sync.
        SleepDetailsEntityDao dao = MyApplication.instance.getDaoSession().getSleepDetailsEntityDao();
        String address = SharedPreferencesUtils.getDeviceAddress(MyApplication.instance);
        long day = TimeFormatUtils.timeForDay(System.currentTimeMillis());
        dao.queryBuilder().where(SleepDetailsEntityDao.Properties.Address.eq(address)).where(SleepDetailsEntityDao.Properties.TimeDay.eq(day)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (SleepDetailsEntity bean : arrayList) {
            bean.setAddress(address);
            bean.setTimeDay(day);
        }
        // Every segment gets the address and day before the single transactional insert, and the
        // subclass then receives those same entities.
        dao.insertInTx(arrayList);
        getSleepData(arrayList);
    }
}
