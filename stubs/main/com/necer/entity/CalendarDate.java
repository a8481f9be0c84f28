// Stand-in for ncalendar's CalendarDate: a date with its lunar text.
package com.necer.entity;

import org.joda.time.LocalDate;

public class CalendarDate {
    public LocalDate localDate;
    public Lunar lunar = new Lunar();
}
