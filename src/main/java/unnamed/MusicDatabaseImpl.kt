package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL

class MusicDatabaseImpl(private val __db: RoomDatabase) : MusicDatabase {
    private val __insertAdapterOfCoOccurrenceRow: EntityInsertAdapter<CoOccurrenceRow> = object : EntityInsertAdapter<CoOccurrenceRow>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `co_occurrence` (`song_id_a`,`song_id_b`,`weight`,`occurrences`,`last_updated`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CoOccurrenceRow) {
            statement.bindText(1, entity.songIdA)
            statement.bindText(2, entity.songIdB)
            statement.bindDouble(3, entity.weight.toDouble())
            statement.bindLong(4, entity.occurrences.toLong())
            statement.bindLong(5, entity.lastUpdated)
        }
    }

    override fun clear() {
        return performBlocking(__db, false, true) { _connection ->
            _connection.execSQL("DELETE FROM co_occurrence")
        }
    }

    override fun insertAll(rows: List<CoOccurrenceRow>) {
        return performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfCoOccurrenceRow.insert(_connection, rows)
        }
    }

    /**
     * The ids go through a temporary table, so a library of any size fits in one statement.
     */
    override fun deletePairsMissingFromLibrarySnapshot(activeIds: List<String>) {
        return performBlocking(__db, false, true) { _connection ->
            _connection.execSQL("CREATE TEMP TABLE IF NOT EXISTS library_snapshot (song_id TEXT PRIMARY KEY NOT NULL)")
            _connection.execSQL("DELETE FROM library_snapshot")
            val _insert = _connection.prepare("INSERT OR IGNORE INTO library_snapshot (song_id) VALUES (?)")
            try {
                for (id in activeIds) {
                    _insert.bindText(1, id)
                    _insert.step()
                    _insert.reset()
                }
            } finally {
                _insert.close()
            }
            _connection.execSQL("DELETE FROM co_occurrence WHERE song_id_a NOT IN (SELECT song_id FROM library_snapshot) OR song_id_b NOT IN (SELECT song_id FROM library_snapshot)")
            _connection.execSQL("DELETE FROM library_snapshot")
        }
    }
}
