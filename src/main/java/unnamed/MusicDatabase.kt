package unnamed

/**
 * Room DAO of Database for song co-occurrence (co_occurrence).
 */
interface MusicDatabase
