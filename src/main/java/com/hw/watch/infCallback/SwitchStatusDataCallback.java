/*
 * Forwards the list of switch states from the Bluetooth library to the subclass's
 * switchDataCallback, passing the same list instance.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTSwitchStatusCallback;

import java.util.List;

/**
 * 作用：开关状态数据返回
 */
public abstract class SwitchStatusDataCallback implements BTSwitchStatusCallback {
    public abstract void switchDataCallback(List<Integer> data);

    @Override
    public void btSwitchCallback(List<Integer> data) {
        switchDataCallback(data);
    }
}
