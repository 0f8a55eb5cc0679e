package unnamed

/**
 * Room DAO of Database for lyrics lookups (song_lyrics).
 */
interface StringSource
