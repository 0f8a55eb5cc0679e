/*
 * Computes elapsed milliseconds up to the moment the instance was built: since the start of the
 * day, week, month or year, or since the start of a month some months back. The Calendar is
 * captured once in the constructor and never refreshed, so every result is measured from creation
 * time. Whole days count as 86,400,000 ms each. A shared instance is handed out through the
 * companion holder using double-checked locking on the volatile static field.
 */
package com.pelvefen.music.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CalendarTimes {
    private final Calendar calendar;
    public static final CalendarTimes.InstanceHolder companion = new CalendarTimes.InstanceHolder(null);
    /**
     * Volatile, so a thread that sees a non-null value in getInstance's unlocked first check also
     * sees a fully built object.
     */
    private static volatile CalendarTimes instance;

    public CalendarTimes() {
        this.calendar = Calendar.getInstance();
    }

    public static final void setInstance(CalendarTimes value) {
        instance = value;
    }

    public static final CalendarTimes getStoredInstance() {
        return instance;
    }

    private final int daysInMonth(int year, int month) {
        GregorianCalendar monthCalendar = new GregorianCalendar(year, month, 1);
        // For example, February 2024 gives 29.
        return monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public final long timeOfDayMillis() {
        long millis = this.calendar.get(Calendar.MILLISECOND);
        // At 14:05:30.250 this is 30 × 1000 + (14 × 60 + 5) × 60000 + 250 = 50,730,250.
        return (long)1000 * (long)this.calendar.get(Calendar.SECOND) + ((long)60000 * (long)(this.calendar.get(Calendar.HOUR_OF_DAY) * 60 + this.calendar.get(Calendar.MINUTE)) + millis);
    }

    public final long startOfMonthMillis() {
        // On the 10th, nine whole days have passed, adding 777,600,000 to the time of day.
        long dayMillis = (long)86400000 * (long)(this.calendar.get(Calendar.DAY_OF_MONTH) - 1);
        return this.timeOfDayMillis() + dayMillis;
    }

    /**
     * With months zero or negative the loop does not run and the result is just
     * startOfMonthMillis.
     */
    public final long millisAheadMonths(int months) {
        int month = this.calendar.get(Calendar.MONTH);
        int year = this.calendar.get(Calendar.YEAR);
        long millis = this.startOfMonthMillis();

        // Adds the full length of each earlier month, stepping back across year boundaries.
        for(int i = 0; i < months; ++i) {
            // MONTH is zero-based, so stepping back from January (0) gives -1, which wraps to
            // December of the previous year.
            if (--month < 0) {
                month = Calendar.DECEMBER;
                --year;
            }

            millis += (long)86400000 * (long)this.daysInMonth(year, month);
        }

        return millis;
    }

    public final long millisSinceYearStart() {
        long millis = this.startOfMonthMillis();
        // Minus one gives the last complete month; in January this is -1 and the loop adds
        // nothing.
        int month = this.calendar.get(Calendar.MONTH) - 1;

        for(int year = this.calendar.get(Calendar.YEAR); month >= 0; --month) {
            millis += (long)86400000 * (long)this.daysInMonth(year, month);
        }

        return millis;
    }

    public final long startOfWeekMillis() {
        long millis = this.timeOfDayMillis();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7. With a Sunday start, Wednesday gives 4 - 1 =
        // 3, and a non-positive result adds nothing.
        int days = this.calendar.get(Calendar.DAY_OF_WEEK) - this.calendar.getFirstDayOfWeek();
        return days > 0 ? millis + (long)86400000 * (long)days : millis;
    }

    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        public InstanceHolder(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        // Returns the shared instance, creating it on first use.
        public final CalendarTimes getInstance() {
            CalendarTimes calendarTimes = CalendarTimes.getStoredInstance();
            if (calendarTimes == null) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                synchronized (this) {
                    calendarTimes = CalendarTimes.getStoredInstance();
                    if (calendarTimes == null) {
                        calendarTimes = new CalendarTimes();
                        CalendarTimes.setInstance(calendarTimes);
                    }
                }
            }
            return calendarTimes;
        }
    }
}
