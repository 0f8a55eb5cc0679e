package unnamed

/**
 * Room DAO of Database for play events (play_event).
 */
interface MixRepository {
    fun deleteOlderThan(cutoff: Long)

    fun getEventsForCoOccurrence(since: Long): List<PlayHistoryEntry>

    /** The play events since the time, as mode discovery reads them: the same rows. */
    fun getEventsForModeDiscovery(since: Long): List<PlayHistoryEntry> = getEventsForCoOccurrence(since)
}
