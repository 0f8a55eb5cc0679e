package unnamed

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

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
    fun observe(): LiveData<Any?>
}

/** The saved search queries, keyed by their lower-case form (role 3's recordSearch). */
interface SearchSynonymsDao {
    val db: RoomDatabase

    /** Saves the query under its key, or moves the saved one to time. */
    suspend fun upsert(key: String, query: String, time: Long)
}

/** recordSearch's write: the query saved under its key, inside recordSearch's transaction. */
class SynonymUpsert(
    private val dao: SearchSynonymsDao,
    private val key: String,
    private val query: String,
    private val time: Long,
    private val completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.upsert(key, query, time)
    }
}

/**
 * The reads and writes role 3 runs on a connection: case 27 keeps only the newest saved
 * searches.
 */
class QueryLambdas(private val caseId: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            "DELETE FROM search_synonyms WHERE rowid NOT IN " +
                "(SELECT rowid FROM search_synonyms ORDER BY time DESC LIMIT ?)"
        ).use { statement ->
            statement.bindLong(1, MAX_SAVED_SEARCHES)
            statement.step()
        }
    }

    companion object {
        const val MAX_SAVED_SEARCHES = 200L
    }
}

/** Queries role 3 follows: case 14 counts the song_affinity rows. */
class DaoLambdas(private val caseId: Int) : (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long =
        connection.prepare("SELECT COUNT(*) FROM song_affinity").use { statement ->
            if (statement.step()) statement.getLong(0) else 0L
        }
}

/** Case 4: the home rows' inputs, the latest of each, in the order given. */
class CombineLambdas(private val caseId: Int, private val completion: Continuation<*>?) :
    suspend (Array<Any?>) -> Any? {
    override suspend fun invoke(values: Array<Any?>): Any? = values.toList()
}

/**
 * Role 3's flows: the latest values of several flows through a transform, or (case 5) the user's
 * data paired with the owner's home inputs.
 */
class CombinedStream private constructor(private val flow: Flow<Any?>) : Flow<Any?> by flow {
    constructor(sources: Array<Flow<Any?>>, transform: suspend (Array<Any?>) -> Any?) :
        this(combine(sources.asList()) { transform(it) })

    @Suppress("UNCHECKED_CAST")
    constructor(source: Flow<Any?>, owner: QuickSlotBinding, caseId: Int) :
        this(combine(source, owner.sourceFlow as Flow<Any?>) { data, home -> data to home })
}
