package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.pelvefen.music.recommendation.DiscoveredMode

/** Room DAO of Database, from Database.listeningModeDao(): the listening modes in listening_mode. */
interface ListeningModeDao {
    /** Replaces the modes the app found itself (is_system) with modes; the user's own stay. */
    fun replaceSystemModes(modes: List<DiscoveredMode>)
}

class ListeningModeDaoImpl(private val __db: RoomDatabase) : ListeningModeDao {
    override fun replaceSystemModes(modes: List<DiscoveredMode>): Unit = performBlocking(__db, false, true) { _connection ->
        val _delete = _connection.prepare("DELETE FROM listening_mode WHERE is_system = ?")
        try {
            _delete.bindLong(1, 1L)
            _delete.step()
        } finally {
            _delete.close()
        }
        val _insert = _connection.prepare("INSERT INTO listening_mode (name, is_system, created_at) VALUES (?,?,?)")
        try {
            val now = System.currentTimeMillis()
            for (mode in modes) {
                _insert.bindText(1, mode.name)
                _insert.bindLong(2, 1L)
                _insert.bindLong(3, now)
                _insert.step()
                _insert.reset()
            }
        } finally {
            _insert.close()
        }
    }
}
