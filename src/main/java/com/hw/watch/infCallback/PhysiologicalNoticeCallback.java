/*
 * Passes the reminder switch value from the Bluetooth library on to getPhysiologicalNotice,
 * unboxed from Integer to int.
 */
package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTDPhysiologicalNoticeCallback;

/**
 * 作用：血氧，血压提醒设置
 */
public abstract class PhysiologicalNoticeCallback implements BTDPhysiologicalNoticeCallback {
    public abstract void getPhysiologicalNotice(int isOpen);

    @Override
    public void btPhysiologicalNoticeCallback(Integer isOpen) {
        getPhysiologicalNotice(isOpen);
    }
}
