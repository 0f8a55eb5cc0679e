package unnamed

import androidx.sqlite.SQLiteConnection

/** The songs of one playlist (playlist_songs) on a connection. Kind 2 deletes them all; kind 3 gives their last position, or -1 for none. */
class SongIdRange(private val playlistId: Int, private val kind: Int) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        val sql = if (kind == 2) "DELETE FROM `playlist_songs` WHERE `playlist_id` = ?"
        else "SELECT MAX(`position`) FROM `playlist_songs` WHERE `playlist_id` = ?"
        val stmt = connection.prepare(sql)
        try {
            stmt.bindLong(1, playlistId.toLong())
            val row = stmt.step()
            return if (kind == 2) Unit else if (row && !stmt.isNull(0)) stmt.getLong(0).toInt() else -1
        } finally {
            stmt.close()
        }
    }
}

/** A song of a playlist at its position (a playlist_songs row). */
class SongPairKey(@JvmField val songPath: String, @JvmField val playlistId: Int, @JvmField val position: Int)
