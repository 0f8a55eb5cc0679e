package unnamed

/**
 * One play of a song, as the co-occurrence refresh reads it from play_event: songId is the
 * song's path, weight how much of it was heard (0 to 1), queueIndex its place in the queue and
 * rank its place in a recommendation list, when it had one.
 */
data class PlayHistoryEntry(
    val songId: String,
    val sessionId: Long,
    val timestamp: Long,
    val weight: Float,
    val queueIndex: Int?,
    val isRecommended: Boolean,
    val rank: Int?,
)
