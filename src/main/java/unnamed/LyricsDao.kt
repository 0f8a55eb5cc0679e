package unnamed

/**
 * Room DAO of Database, from Database.lyricsDao(). No caller uses a member of it yet.
 */
interface LyricsDao
