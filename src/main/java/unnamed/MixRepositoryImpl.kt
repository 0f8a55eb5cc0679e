package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

class MixRepositoryImpl(private val __db: RoomDatabase) : MixRepository {
    override fun deleteOlderThan(cutoff: Long) {
        val _sql = "DELETE FROM play_event WHERE started_at < ?"
        return performBlocking(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, cutoff)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getEventsForCoOccurrence(since: Long): List<PlayHistoryEntry> {
        val _sql = "SELECT song_path AS songId, session_id AS sessionId, started_at AS timestamp, completion_pct AS weight, queue_index AS queueIndex, is_recommended AS isRecommended, rank FROM play_event WHERE started_at >= ? ORDER BY started_at"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, since)
                val _cursorIndexOfSongId = getColumnIndexOrThrow(_stmt, "songId")
                val _cursorIndexOfSessionId = getColumnIndexOrThrow(_stmt, "sessionId")
                val _cursorIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
                val _cursorIndexOfWeight = getColumnIndexOrThrow(_stmt, "weight")
                val _cursorIndexOfQueueIndex = getColumnIndexOrThrow(_stmt, "queueIndex")
                val _cursorIndexOfIsRecommended = getColumnIndexOrThrow(_stmt, "isRecommended")
                val _cursorIndexOfRank = getColumnIndexOrThrow(_stmt, "rank")
                val _result = mutableListOf<PlayHistoryEntry>()
                while (_stmt.step()) {
                    _result.add(
                        PlayHistoryEntry(
                            _stmt.getText(_cursorIndexOfSongId),
                            _stmt.getLong(_cursorIndexOfSessionId),
                            _stmt.getLong(_cursorIndexOfTimestamp),
                            _stmt.getDouble(_cursorIndexOfWeight).toFloat(),
                            if (_stmt.isNull(_cursorIndexOfQueueIndex)) null else _stmt.getLong(_cursorIndexOfQueueIndex).toInt(),
                            _stmt.getLong(_cursorIndexOfIsRecommended) != 0L,
                            if (_stmt.isNull(_cursorIndexOfRank)) null else _stmt.getLong(_cursorIndexOfRank).toInt()
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
