package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.pelvefen.music.backup.PlayEventWire

class PlaylistSourceImpl(private val __db: RoomDatabase) : PlaylistSource {
    override fun getAllSongAffinitiesImmediate(): List<SongAffinity> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT song_id, score FROM song_affinity")
        try {
            val _result = mutableListOf<SongAffinity>()
            while (_stmt.step()) {
                _result.add(SongAffinity(_stmt.getText(0), _stmt.getDouble(1).toFloat()))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun insertEvent(event: PlayEventWire): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare(
            "INSERT INTO play_event (song_path, media_store_id, started_at, ended_at, duration_ms, played_ms, completion_pct, skipped, skip_position_sec, source, session_id, prev_song_path, hour_of_day, day_of_week, explicit_like) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        try {
            _stmt.bindText(1, event.songPath)
            _stmt.bindLong(2, event.mediaStoreId)
            _stmt.bindLong(3, event.startedAt)
            _stmt.bindLong(4, event.endedAt)
            _stmt.bindLong(5, event.durationMs)
            _stmt.bindLong(6, event.playedMs)
            _stmt.bindDouble(7, event.completionPct.toDouble())
            _stmt.bindLong(8, if (event.skipped) 1L else 0L)
            val _skip = event.skipPositionSec
            if (_skip == null) _stmt.bindNull(9) else _stmt.bindLong(9, _skip.toLong())
            _stmt.bindText(10, event.source)
            _stmt.bindLong(11, event.sessionId)
            val _prev = event.prevSongPath
            if (_prev == null) _stmt.bindNull(12) else _stmt.bindText(12, _prev)
            _stmt.bindLong(13, event.hourOfDay.toLong())
            _stmt.bindLong(14, event.dayOfWeek.toLong())
            _stmt.bindLong(15, if (event.explicitLike) 1L else 0L)
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }
}
