package unnamed

/**
 * A row of co_occurrence: how strongly songIdB followed songIdA in listening sessions.
 */
data class CoOccurrenceRow(
    val songIdA: String,
    val songIdB: String,
    val weight: Float,
    val occurrences: Int,
    val lastUpdated: Long,
)
