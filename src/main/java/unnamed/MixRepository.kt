package unnamed

/**
 * Room DAO of Database for play events (play_event).
 */
interface MixRepository {
    fun deleteOlderThan(cutoff: Long)

    fun getEventsForCoOccurrence(since: Long): List<PlayHistoryEntry>
}
