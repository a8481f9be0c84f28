/*
 * Holds today's and tomorrow's weather codes and temperatures plus a city name, all preset to zero
 * or empty.
 */
package com.hw.watch.model;

/**
 * 天气相关信息
 */
public class WeatherModel {
    public String codeToday="0";
    public String codeTomorrow="0";
    public int tmpToday=0;
    public int tmpTomorrow=0;
    public String cityName="";

}
