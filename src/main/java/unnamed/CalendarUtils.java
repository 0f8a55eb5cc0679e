package unnamed;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * UTC calendar helpers of the month pager.
 */
public final class CalendarUtils {
    /** A clock that replaces the system's (tests), or null for the system's. */
    public static final AtomicReference<Calendar> timeSourceRef = new AtomicReference<>();

    private CalendarUtils() {
    }

    /** A UTC calendar on the same day as source, at midnight. */
    public static Calendar getUtcCalendar(Calendar source) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}
