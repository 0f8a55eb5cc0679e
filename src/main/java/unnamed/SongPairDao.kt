package unnamed

/**
 * Room DAO of Database for song pairs.
 */
interface SongPairDao
