// Stand-in for ncalendar's MonthCalendar: a month-by-month calendar view.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context) { this(context, null); }

    public MonthCalendar(Context context, AttributeSet attrs) { super(context, attrs); }
}
