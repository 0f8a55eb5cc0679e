package unnamed

/**
 * Room DAO of Database for lyrics saved per song (song_lyrics).
 */
interface LyricsDao
