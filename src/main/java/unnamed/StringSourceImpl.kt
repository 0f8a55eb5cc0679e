package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

class StringSourceImpl(private val __db: RoomDatabase) : StringSource {
    override fun getLyrics(songPath: String): String? = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT lyrics FROM song_lyrics WHERE song_path = ?")
        try {
            _stmt.bindText(1, songPath)
            if (_stmt.step()) _stmt.getText(0) else null
        } finally {
            _stmt.close()
        }
    }
}
