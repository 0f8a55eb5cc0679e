package unnamed

import java.util.concurrent.TimeUnit

/** The time span the listening stats cover, ending now. */
enum class StatsRange(private val days: Long) {
    WEEK(7),
    MONTH(30),
    ALL(0);

    /** The earliest play start the range counts, in epoch milliseconds (0 for ALL). */
    fun since(now: Long): Long = if (days == 0L) 0L else now - TimeUnit.DAYS.toMillis(days)
}
