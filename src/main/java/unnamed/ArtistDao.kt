package unnamed

/**
 * Room DAO of Database, from Database.artistDao(). No caller uses a member of it yet.
 */
interface ArtistDao
