package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.pelvefen.music.models.AudioProperties
import com.pelvefen.music.models.Song
import org.json.JSONArray

class SongDaoImpl(private val __db: RoomDatabase) : SongDao {
    private val __insertAdapterOfSong: EntityInsertAdapter<Song> = object : EntityInsertAdapter<Song>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `song` (`id`,`title`,`track_number`,`track_total`,`disc_number`,`disc_total`,`year`,`path`,`date_modified`,`album_id`,`album_name`,`artist_name`,`date_added`,`composer`,`album_artist`,`genre`,`bitrate`,`sample_rate`,`duration`,`duration_string`,`channels`,`format`,`bits_per_sample`,`artists`,`album_artists`,`genres`,`is_deleted`,`replaygain_track`,`replaygain_album`,`has_cover`,`release_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Song) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.title)
            statement.bindLong(3, entity.trackNumber.toLong())
            statement.bindLong(4, entity.trackTotal.toLong())
            statement.bindLong(5, entity.discNumber.toLong())
            statement.bindLong(6, entity.discTotal.toLong())
            statement.bindLong(7, entity.year.toLong())
            statement.bindText(8, entity.path)
            statement.bindLong(9, entity.dateModified)
            statement.bindLong(10, entity.albumId)
            statement.bindText(11, entity.albumName)
            statement.bindText(12, entity.artistName)
            statement.bindLong(13, entity.dateAdded)
            statement.bindText(14, entity.composer)
            statement.bindText(15, entity.albumArtist)
            statement.bindText(16, entity.genre)
            val _audioProperties = entity.audioProperties
            statement.bindText(17, _audioProperties.bitrate)
            statement.bindText(18, _audioProperties.sampleRate)
            statement.bindLong(19, _audioProperties.duration)
            statement.bindText(20, _audioProperties.durationString)
            statement.bindText(21, _audioProperties.channels)
            statement.bindText(22, _audioProperties.format)
            statement.bindText(23, _audioProperties.bitsPerSample)
            statement.bindText(24, JSONArray(entity.artists).toString())
            statement.bindText(25, JSONArray(entity.albumArtists).toString())
            statement.bindText(26, JSONArray(entity.genres).toString())
            statement.bindLong(27, if (entity.isDeleted) 1L else 0L)
            statement.bindDouble(28, entity.replaygainTrack.toDouble())
            statement.bindDouble(29, entity.replaygainAlbum.toDouble())
            statement.bindLong(30, if (entity.hasCover) 1L else 0L)
            val _releaseType = entity.releaseType
            if (_releaseType == null) {
                statement.bindNull(31)
            } else {
                statement.bindText(31, _releaseType)
            }
        }
    }

    private val __deleteAdapterOfSong: EntityDeleteOrUpdateAdapter<Song> = object : EntityDeleteOrUpdateAdapter<Song>() {
        override fun createQuery(): String = "DELETE FROM `song` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Song) {
            statement.bindLong(1, entity.id)
        }
    }

    override fun insertAll(songs: List<Song>): Unit = performBlocking(__db, false, true) { _connection ->
        __insertAdapterOfSong.insert(_connection, songs)
    }

    override fun delete(songs: List<Song>): Unit = performBlocking(__db, false, true) { _connection ->
        __deleteAdapterOfSong.handleMultiple(_connection, songs)
    }

    override fun getAll(): List<Song> = querySongs("SELECT * FROM song")

    override fun getSongsImmediate(): List<Song> = querySongs("SELECT * FROM song")

    private fun querySongs(_sql: String): List<Song> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            val _result = mutableListOf<Song>()
            while (_stmt.step()) {
                _result.add(readSong(_stmt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    private fun readSong(_stmt: SQLiteStatement): Song {
        val _audioProperties = AudioProperties(
            _stmt.getText(getColumnIndexOrThrow(_stmt, "bitrate")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "sample_rate")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "duration")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "duration_string")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "channels")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "format")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "bits_per_sample"))
        )
        val _releaseTypeIndex = getColumnIndexOrThrow(_stmt, "release_type")
        return Song(
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "track_number")).toInt(),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "track_total")).toInt(),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "disc_number")).toInt(),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "disc_total")).toInt(),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "year")).toInt(),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "path")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "date_modified")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "album_id")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "album_name")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "artist_name")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "date_added")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "composer")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "album_artist")),
            _stmt.getText(getColumnIndexOrThrow(_stmt, "genre")),
            _audioProperties,
            readList(_stmt.getText(getColumnIndexOrThrow(_stmt, "artists"))),
            readList(_stmt.getText(getColumnIndexOrThrow(_stmt, "album_artists"))),
            readList(_stmt.getText(getColumnIndexOrThrow(_stmt, "genres"))),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_deleted")) != 0L,
            _stmt.getDouble(getColumnIndexOrThrow(_stmt, "replaygain_track")).toFloat(),
            _stmt.getDouble(getColumnIndexOrThrow(_stmt, "replaygain_album")).toFloat(),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "has_cover")) != 0L,
            if (_stmt.isNull(_releaseTypeIndex)) null else _stmt.getText(_releaseTypeIndex)
        )
    }

    /** The name lists are stored as JSON arrays of strings. */
    private fun readList(json: String): MutableList<String> {
        val array = JSONArray(json)
        return MutableList(array.length()) { array.getString(it) }
    }
}
