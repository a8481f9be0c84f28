/*
 * Adapts the Bluetooth library's alarm-list callback: each AlarmBean is copied field by field into
 * an AlarmDataModel, and the converted list is handed to the subclass through alarmDataCallback.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.bean.AlarmBean;
import com.example.btblelib.callback.BTAlarmDataListCallback;
import com.hw.watch.model.AlarmDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用：数据格式转换并返回
 */
public abstract class AlarmDataCallback implements BTAlarmDataListCallback {
    public abstract void alarmDataCallback(List<AlarmDataModel> alarmDataList);

    @Override
    public void btAlarmDataListCallback(List<AlarmBean> list) {
        // A fresh list is built on every call and keeps the library's order; an empty input gives
        // an empty list, and the subclass is still called.
        List<AlarmDataModel> models = new ArrayList<>();
        for (AlarmBean item : list) {
            AlarmDataModel alarmDataModel = new AlarmDataModel();
            alarmDataModel.setAlarmId(item.getAlarmIndex());
            alarmDataModel.setAlarmSwitch(item.getAlarmSwitch());
            alarmDataModel.setAlarmTime(item.getTime());
            alarmDataModel.setAlarmType(item.getAlarmType());
            alarmDataModel.setIsCycle(item.getIsCycle());
            alarmDataModel.setWeekTime(item.getWeekTime());
            models.add(alarmDataModel);
        }

        alarmDataCallback(models);
    }
}
