/*
 * Receives two int values for the selected home screen styles.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 首页样式回调
 */
public interface BTHomeStyleCallback extends BTDataCallback {

    void BThomeStyleNum(int homeOne, int homeTwo);

}
