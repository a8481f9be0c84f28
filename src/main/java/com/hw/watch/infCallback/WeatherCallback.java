package com.hw.watch.infCallback;

import com.example.btblelib.callback.BTWeatherCallback;

/**
 * 作用：回调天气情况
 */
public interface WeatherCallback extends BTWeatherCallback {
}
