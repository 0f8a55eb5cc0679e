package unnamed

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

// The services QuickSlotBinding's data roles are built from (role 2 restores backups, role 3
// feeds the home and search rows). Those it only keeps are named here by what they are.

/** The music library's songs, albums and artists. */
interface LibraryRepository

/** Imports playlists and songs from files. */
interface ImportRepository

/** The listening history. */
interface HistoryRepository

/** Where playback resumes: the saved queue and position. */
interface ResumeStore

/** The songs' taste affinities (table song_affinity). */
interface SongAffinityDao

/** The Room implementation of SongAffinityDao, on its database. */
class SongAffinityDaoImpl(@JvmField val db: RoomDatabase) : SongAffinityDao

/** The player's state as it changes. */
interface PlayerStateHolder {
    val state: Flow<Any?>
}

/** The user's own data (likes, ratings, pins) as it changes. */
interface UserDataRepository {
    fun observe(): Flow<Any?>
}
