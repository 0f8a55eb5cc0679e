package unnamed

/**
 * Room DAO of Database for song co-occurrence (co_occurrence).
 */
interface MusicDatabase {
    fun clear()

    fun insertAll(rows: List<CoOccurrenceRow>)

    /** Drops the pairs in which either song is not among the library's song ids. */
    fun deletePairsMissingFromLibrarySnapshot(activeIds: List<String>)
}
