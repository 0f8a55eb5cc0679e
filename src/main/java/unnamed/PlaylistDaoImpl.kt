package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.pelvefen.music.models.Playlist
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlaylistDaoImpl(private val __db: RoomDatabase) : PlaylistDao {
    override fun getPlaylist(id: Int): Playlist? = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT `id`, `name` FROM `Playlist` WHERE `id` = ?")
        try {
            _stmt.bindLong(1, id.toLong())
            if (_stmt.step()) Playlist(_stmt.getLong(0).toInt(), _stmt.getText(1)) else null
        } finally {
            _stmt.close()
        }
    }

    override fun getSongPaths(playlistId: Int): List<String> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT `song_path` FROM `playlist_songs` WHERE `playlist_id` = ? ORDER BY `position`")
        try {
            _stmt.bindLong(1, playlistId.toLong())
            val _result = mutableListOf<String>()
            while (_stmt.step()) {
                _result.add(_stmt.getText(0))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun createPlaylist(name: String, paths: List<String>): Int {
        val id = performBlocking(__db, false, true) { _connection ->
            val _insert = _connection.prepare("INSERT INTO `Playlist` (`name`, `is_favorite`, `updated_time`) VALUES (?, 0, ?)")
            try {
                _insert.bindText(1, name)
                _insert.bindText(2, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
                _insert.step()
            } finally {
                _insert.close()
            }
            val _last = _connection.prepare("SELECT last_insert_rowid()")
            try {
                _last.step()
                _last.getLong(0).toInt()
            } finally {
                _last.close()
            }
        }
        replaceSongs(id, paths)
        return id
    }

    override fun replaceSongs(playlistId: Int, paths: List<String>): Unit = performBlocking(__db, false, true) { _connection ->
        val _delete = _connection.prepare("DELETE FROM `playlist_songs` WHERE `playlist_id` = ?")
        try {
            _delete.bindLong(1, playlistId.toLong())
            _delete.step()
        } finally {
            _delete.close()
        }
        val _insert = _connection.prepare("INSERT INTO `playlist_songs` (`playlist_id`, `song_path`, `position`) VALUES (?, ?, ?)")
        try {
            paths.forEachIndexed { position, path ->
                _insert.bindLong(1, playlistId.toLong())
                _insert.bindText(2, path)
                _insert.bindLong(3, position.toLong())
                _insert.step()
                _insert.reset()
            }
        } finally {
            _insert.close()
        }
    }

    override fun getPlaylists(): List<Pair<Playlist, Boolean>> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT `id`, `name`, `is_favorite` FROM `Playlist` ORDER BY `name` COLLATE NOCASE")
        try {
            val _result = mutableListOf<Pair<Playlist, Boolean>>()
            while (_stmt.step()) {
                _result.add(Playlist(_stmt.getLong(0).toInt(), _stmt.getText(1)) to (_stmt.getLong(2) != 0L))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun renamePlaylist(id: Int, name: String): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("UPDATE `Playlist` SET `name` = ? WHERE `id` = ?")
        try {
            _stmt.bindText(1, name)
            _stmt.bindLong(2, id.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override fun deletePlaylist(id: Int): Unit = performBlocking(__db, false, true) { _connection ->
        val _songs = _connection.prepare("DELETE FROM `playlist_songs` WHERE `playlist_id` = ?")
        try {
            _songs.bindLong(1, id.toLong())
            _songs.step()
        } finally {
            _songs.close()
        }
        val _stmt = _connection.prepare("DELETE FROM `Playlist` WHERE `id` = ?")
        try {
            _stmt.bindLong(1, id.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
