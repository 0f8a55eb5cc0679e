package unnamed;

import java.util.Calendar;

/**
 * A calendar month (its first day, in UTC) as the month pager shows it.
 */
public final class MonthItem {
    public final Calendar calendar;

    public MonthItem(Calendar source) {
        Calendar first = CalendarUtils.getUtcCalendar(source);
        first.set(Calendar.DAY_OF_MONTH, 1);
        this.calendar = first;
    }

    /** Months from this one to other; negative when other comes first. */
    public int monthsUntil(MonthItem other) {
        return (other.calendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12
                + other.calendar.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
    }
}
