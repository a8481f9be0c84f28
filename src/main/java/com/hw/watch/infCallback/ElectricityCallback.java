/*
 * Passes the battery level from the Bluetooth library to getElectricity, unboxing the library's
 * Integer to an int on the way.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTElectricityCallback;

/**
 * 作用：获取电量
 */
public abstract class ElectricityCallback implements BTElectricityCallback {
    public abstract void getElectricity(int electricity);

    @Override
    public void btElectricityCallback(Integer electricity) {
        getElectricity(electricity);
    }
}
