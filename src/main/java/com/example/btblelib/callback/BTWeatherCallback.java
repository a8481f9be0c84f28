/*
 * Signals that the weather sync finished, with no data passed.
 */
package com.example.btblelib.callback;

import com.example.btblelib.BTDataCallback;

/**
 * 同步天气回调
 */
public interface BTWeatherCallback extends BTDataCallback {

    void syncWeatherCallback();
}
