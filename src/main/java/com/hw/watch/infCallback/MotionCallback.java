/*
 * Turns motion records from the Bluetooth library into MotionDetailsEntity rows for the current
 * device, stores each one in the greenDAO database, and passes the stored entities to the subclass
 * through getMotionData. When more than two records arrive, the rows already saved for this device
 * on the day of the third record are deleted first, so that day is written fresh. Each entity is
 * written with insertOrReplace before it is added to the result list, so the subclass receives the
 * same entities that were saved, in input order.
 */
package com.hw.watch.infCallback;

import android.util.Log;

import com.example.btblelib.bean.BTMotionData;
import com.example.btblelib.callback.BTMotionDataCallback;
import com.hw.watch.MyApplication;
import com.hw.watch.entity.MotionDetailsEntity;
import com.hw.watch.greendao.MotionDetailsEntityDao;
import com.hw.watch.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：获取运动数据
 */
public abstract class MotionCallback implements BTMotionDataCallback {
    public abstract void getMotionData(List<MotionDetailsEntity> list);

    @Override
    public void btMotionCallback(List<BTMotionData> list) {
        List<MotionDetailsEntity> arrayList = new ArrayList<>();
//数据多于两条时，先删除该设备在第三条数据所在日期已保存的数据
        if (list.size() > 2) {
            // The device address read from SharedPreferences is the key that ties rows to one
            // watch; the same lookup is repeated in the delete and in every insert below.
            MotionDetailsEntityDao motionDetailsEntityDao = MyApplication.instance.getDaoSession().getMotionDetailsEntityDao();
          List<MotionDetailsEntity> motionDetailsEntityList= motionDetailsEntityDao.queryBuilder()
                    .where(MotionDetailsEntityDao.Properties.Address.eq(SharedPreferencesUtils.getDeviceAddress(MyApplication.instance)))
                    .where(MotionDetailsEntityDao.Properties.TimeDay.eq(list.get(2).getTimeDay()))
                    .build().list();
            // The count query only decides whether the delete runs; the delete repeats the same
            // two conditions on address and on the third record's day.
            if(motionDetailsEntityList.size()>0){
                Log.d("cdy",motionDetailsEntityList.size()+"---");
                motionDetailsEntityDao.queryBuilder()
                        .where(MotionDetailsEntityDao.Properties.Address.eq(SharedPreferencesUtils.getDeviceAddress(MyApplication.instance)))
                        .where(MotionDetailsEntityDao.Properties.TimeDay.eq(list.get(2).getTimeDay()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
        for (int i= 0;i<list.size();i++) {
            MotionDetailsEntity motionDetailsEntity = new MotionDetailsEntity();
            BTMotionData item = list.get(i);
            motionDetailsEntity.setTime(item.getTime());
            motionDetailsEntity.setDetailstime(item.getDetailstime());
            motionDetailsEntity.setTimeDay(item.getTimeDay());
            motionDetailsEntity.setCalories(item.getCalories());
            motionDetailsEntity.setMileage(item.getMileage());
            motionDetailsEntity.setStep(item.getStep());
            motionDetailsEntity.setAddress(SharedPreferencesUtils.getDeviceAddress(MyApplication.instance));
            MyApplication.instance.getDaoSession().getMotionDetailsEntityDao().insertOrReplace(motionDetailsEntity);
            arrayList.add(motionDetailsEntity);
        }
        getMotionData(arrayList);
    }
}
