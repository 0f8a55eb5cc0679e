package unnamed

/**
 * Room DAO of Database, from Database.stringSource(). No caller uses a member of it yet.
 */
interface StringSource {
    /** The lyrics saved for the song at this path, null when there are none. */
    fun getLyrics(songPath: String): String?
}
