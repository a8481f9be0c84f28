// Stand-in for ncalendar's ICalendar: what a painter may ask of its calendar.
package com.necer.calendar;

import com.necer.utils.Attrs;

public interface ICalendar {
    Attrs getAttrs();

    void notifyCalendar();
}
