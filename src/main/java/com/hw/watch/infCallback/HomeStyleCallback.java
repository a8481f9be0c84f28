/*
 * Relays the theme index and custom-state values from the Bluetooth library's BThomeStyleNum to
 * the subclass's homeStyleData, without changing them.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTHomeStyleCallback;

/**
 * 触发主题样式
 */
public abstract class HomeStyleCallback implements BTHomeStyleCallback {
    public abstract void homeStyleData(int homeIndex, int custom_state);

    @Override
    public void BThomeStyleNum(int homeIndex, int custom_state) {
        homeStyleData(homeIndex, custom_state);
    }
}
