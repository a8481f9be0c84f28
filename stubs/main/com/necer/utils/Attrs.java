// Stand-in for ncalendar's Attrs: calendar settings a painter reads and changes (sizes in px).
package com.necer.utils;

public class Attrs {
    public static final int SUNDAY = 300;
    public static final int MONDAY = 301;

    public int firstDayOfWeek = SUNDAY;
    public boolean showLunar = true;
    public float solarTextSize;
    public float lunarTextSize;
    public float lunarDistance;
}
