package unnamed

/**
 * Room DAO of Database for playlist impressions (playlist_impression).
 */
interface EventDao
