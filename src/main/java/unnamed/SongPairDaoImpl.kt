package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking

class SongPairDaoImpl(private val __db: RoomDatabase) : SongPairDao {
    /** The database the row lambdas (SongWeightTask) run their transactions on. */
    @JvmField val transaction: RoomDatabase = __db

    override fun loadPairs(playlistId: Int): List<String> {
        val _sql = "SELECT song_path FROM playlist_songs WHERE playlist_id = ? ORDER BY position"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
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
    }

    override fun deleteByIds(playlistId: Int, positions: List<Int>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM playlist_songs WHERE playlist_id = ? AND position IN (")
        appendPlaceholders(_stringBuilder, positions.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, playlistId.toLong())
                var _argIndex = 2
                for (_item in positions) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
