package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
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

    override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
        _connection.execSQL("DELETE FROM song_affinity")
        _connection.execSQL("DELETE FROM artist_affinity")
    }

    override fun getRecentEvents(): List<AffinityEvent> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare(
            "SELECT e.id, e.song_path, s.artist_name, e.duration_ms, e.played_ms, e.started_at, e.completion_pct, e.skipped " +
                "FROM play_event e LEFT JOIN song s ON s.path = e.song_path GROUP BY e.id ORDER BY e.started_at"
        )
        try {
            val _result = mutableListOf<AffinityEvent>()
            while (_stmt.step()) {
                val artist = if (_stmt.isNull(2)) "" else _stmt.getText(2)
                _result.add(
                    AffinityEvent(
                        _stmt.getLong(0), _stmt.getText(1), artist.hashCode().toLong(), _stmt.getLong(3),
                        _stmt.getLong(4), _stmt.getLong(5), _stmt.getDouble(6), _stmt.getLong(7) != 0L, false,
                    )
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun getAllSessionStatsImmediate(): List<SongSessionStat> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare(
            "SELECT song_id, short_sessions, skip_early_count, completed_count, avg_elapsed_sec, affinity_score, effective_n, " +
                "weighted_completion_sum, weighted_early_skip_sum, rare_artist_risk, survival_probability, avg_session_length FROM song_session_stat"
        )
        try {
            val _result = mutableListOf<SongSessionStat>()
            while (_stmt.step()) {
                _result.add(
                    SongSessionStat(
                        _stmt.getText(0), _stmt.getLong(1).toInt(), _stmt.getLong(2).toInt(), _stmt.getLong(3).toInt(),
                        _stmt.getDouble(4), _stmt.getDouble(5), _stmt.getDouble(6), _stmt.getDouble(7), _stmt.getDouble(8),
                        _stmt.getDouble(9), _stmt.getDouble(10), _stmt.getDouble(11),
                    )
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun insertOrUpdateSessionStat(stat: SongSessionStat) = insertAllSessionStats(listOf(stat))

    override fun insertAllSessionStats(stats: List<SongSessionStat>): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare(
            "INSERT OR REPLACE INTO song_session_stat (song_id, short_sessions, skip_early_count, completed_count, avg_elapsed_sec, " +
                "affinity_score, effective_n, weighted_completion_sum, weighted_early_skip_sum, rare_artist_risk, survival_probability, " +
                "avg_session_length) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        try {
            for (stat in stats) {
                _stmt.bindText(1, stat.songId)
                _stmt.bindLong(2, stat.shortSessions.toLong())
                _stmt.bindLong(3, stat.skipEarlyCount.toLong())
                _stmt.bindLong(4, stat.completedCount.toLong())
                _stmt.bindDouble(5, stat.avgElapsedSec)
                _stmt.bindDouble(6, stat.affinityScore)
                _stmt.bindDouble(7, stat.effectiveN)
                _stmt.bindDouble(8, stat.weightedCompletionSum)
                _stmt.bindDouble(9, stat.weightedEarlySkipSum)
                _stmt.bindDouble(10, stat.rareArtistRisk)
                _stmt.bindDouble(11, stat.survivalProbability)
                _stmt.bindDouble(12, stat.avgSessionLength)
                _stmt.step()
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    override fun deleteAllSessionStats(): Unit = performBlocking(__db, false, true) { _connection ->
        _connection.execSQL("DELETE FROM song_session_stat")
    }

    override fun deleteAllSongAffinities(): Unit = performBlocking(__db, false, true) { _connection ->
        _connection.execSQL("DELETE FROM song_affinity")
    }

    override fun insertOrUpdateAllSongAffinities(affinities: List<SongAffinity>): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("INSERT OR REPLACE INTO song_affinity (song_id, score) VALUES (?,?)")
        try {
            for (affinity in affinities) {
                _stmt.bindText(1, affinity.songId)
                _stmt.bindDouble(2, affinity.score.toDouble())
                _stmt.step()
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    override fun insertOrUpdateAllArtistAffinities(affinities: List<ArtistTasteAffinity>): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("INSERT OR REPLACE INTO artist_affinity (artist_id, score) VALUES (?,?)")
        try {
            for (affinity in affinities) {
                _stmt.bindLong(1, affinity.artistId)
                _stmt.bindDouble(2, affinity.score)
                _stmt.step()
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    override fun getPendingMutations(): List<PendingMutation> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT id, type, target_id FROM pending_mutation ORDER BY created_at, id")
        try {
            val _result = mutableListOf<PendingMutation>()
            while (_stmt.step()) {
                _result.add(PendingMutation(_stmt.getLong(0), _stmt.getText(1), _stmt.getText(2)))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun deleteMutation(mutation: PendingMutation): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM pending_mutation WHERE id = ?")
        try {
            _stmt.bindLong(1, mutation.id)
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }

    override fun deleteEventById(id: Long): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM play_event WHERE id = ?")
        try {
            _stmt.bindLong(1, id)
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }

    override fun getAllEvents(): List<PlayEventRow> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare(
            "SELECT song_path, media_store_id, started_at, ended_at, duration_ms, played_ms, completion_pct, skipped, skip_position_sec, " +
                "source, session_id, prev_song_path, hour_of_day, day_of_week, explicit_like, queue_index, rank, is_recommended FROM play_event ORDER BY id"
        )
        try {
            val _result = mutableListOf<PlayEventRow>()
            while (_stmt.step()) {
                val event = PlayEventWire(
                    _stmt.getText(0), _stmt.getLong(1), _stmt.getLong(2), _stmt.getLong(3), _stmt.getLong(4), _stmt.getLong(5),
                    _stmt.getDouble(6).toFloat(), _stmt.getLong(7) != 0L, if (_stmt.isNull(8)) null else _stmt.getLong(8).toInt(),
                    _stmt.getText(9), _stmt.getLong(10), if (_stmt.isNull(11)) null else _stmt.getText(11),
                    _stmt.getLong(12).toInt(), _stmt.getLong(13).toInt(), _stmt.getLong(14) != 0L,
                )
                _result.add(
                    PlayEventRow(
                        event.songPath, event,
                        if (_stmt.isNull(15)) null else _stmt.getLong(15).toInt(),
                        if (_stmt.isNull(16)) null else _stmt.getLong(16).toInt(),
                        _stmt.getLong(17) != 0L,
                    )
                )
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun deleteAllEvents(): Unit = performBlocking(__db, false, true) { _connection ->
        _connection.execSQL("DELETE FROM play_event")
    }

    override fun insertAllEvents(events: List<PlayEventRow>): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare(
            "INSERT INTO play_event (song_path, media_store_id, started_at, ended_at, duration_ms, played_ms, completion_pct, skipped, " +
                "skip_position_sec, source, session_id, prev_song_path, hour_of_day, day_of_week, explicit_like, queue_index, rank, " +
                "is_recommended) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        try {
            for (row in events) {
                val event = row.event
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
                val _queueIndex = row.queueIndex
                if (_queueIndex == null) _stmt.bindNull(16) else _stmt.bindLong(16, _queueIndex.toLong())
                val _rank = row.rank
                if (_rank == null) _stmt.bindNull(17) else _stmt.bindLong(17, _rank.toLong())
                _stmt.bindLong(18, if (row.isRecommended) 1L else 0L)
                _stmt.step()
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    override fun getAllSkipSignalsImmediate(): List<SkipSignal> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT song_id, skip_count, last_skipped_at FROM skip_signal")
        try {
            val _result = mutableListOf<SkipSignal>()
            while (_stmt.step()) {
                _result.add(SkipSignal(_stmt.getText(0), _stmt.getLong(1).toInt(), _stmt.getLong(2)))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun deleteAllSkipSignals(): Unit = performBlocking(__db, false, true) { _connection ->
        _connection.execSQL("DELETE FROM skip_signal")
    }

    override fun insertOrUpdateAllSkipSignals(signals: List<SkipSignal>): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("INSERT OR REPLACE INTO skip_signal (song_id, skip_count, last_skipped_at) VALUES (?,?,?)")
        try {
            for (signal in signals) {
                _stmt.bindText(1, signal.songId)
                _stmt.bindLong(2, signal.skipCount.toLong())
                _stmt.bindLong(3, signal.lastSkippedAt)
                _stmt.step()
                _stmt.reset()
            }
        } finally {
            _stmt.close()
        }
    }

    override fun getActiveSongIds(): List<String> = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT DISTINCT path FROM song WHERE is_deleted = 0")
        try {
            val _result = mutableListOf<String>()
            while (_stmt.step()) {
                _result.add(_stmt.getText(0))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    override fun getMeta(key: String): String? = performBlocking(__db, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT value FROM recommendation_meta WHERE `key` = ?")
        try {
            _stmt.bindText(1, key)
            if (_stmt.step()) _stmt.getText(0) else null
        } finally {
            _stmt.close()
        }
    }

    override fun setMetaImmediate(key: String, value: String): Unit = performBlocking(__db, false, true) { _connection ->
        val _stmt = _connection.prepare("INSERT OR REPLACE INTO recommendation_meta (`key`, value) VALUES (?,?)")
        try {
            _stmt.bindText(1, key)
            _stmt.bindText(2, value)
            _stmt.step()
            Unit
        } finally {
            _stmt.close()
        }
    }
}
