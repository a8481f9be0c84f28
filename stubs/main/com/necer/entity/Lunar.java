// Stand-in for ncalendar's Lunar: the Chinese lunar text drawn under a day.
package com.necer.entity;

public class Lunar {
    public String lunarOnDrawStr;
}
