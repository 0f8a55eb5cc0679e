package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The Database migrations, one class for all: the kind says which step it is. Each step adds
 * what its versions brought, so a database of the start version reaches the end version's
 * schema.
 */
class SchemaMigration(startVersion: Int, endVersion: Int, private val kind: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        val tables = when (kind) {
            // 1 -> 2: playlists can be marked favourite.
            13 -> {
                connection.execSQL("ALTER TABLE 'Playlist' ADD COLUMN 'is_favorite' INTEGER NOT NULL DEFAULT 0")
                emptyList()
            }
            14 -> listOf(OpenHelperFactory.BLACKLIST)
            15 -> listOf(OpenHelperFactory.SONG)
            16 -> listOf(OpenHelperFactory.PLAY_EVENT, OpenHelperFactory.PLAYLIST_IMPRESSION)
            17 -> listOf(OpenHelperFactory.SONG_AFFINITY, OpenHelperFactory.CO_OCCURRENCE, OpenHelperFactory.LISTENING_MODE)
            10 -> listOf(OpenHelperFactory.PINNED_ITEM)
            11 -> listOf(OpenHelperFactory.SEARCH_HISTORY)
            12 -> listOf(OpenHelperFactory.SONG_LYRICS)
            // 18 -> 19: the recommendation workers' statistics, signals, queued changes and state.
            18 -> listOf(
                OpenHelperFactory.SONG_SESSION_STAT, OpenHelperFactory.ARTIST_AFFINITY, OpenHelperFactory.SKIP_SIGNAL,
                OpenHelperFactory.PENDING_MUTATION, OpenHelperFactory.RECOMMENDATION_META
            )
            else -> throw IllegalArgumentException("No migration of kind $kind")
        }
        for (table in tables) {
            for (sql in table.create) connection.execSQL(sql)
        }
    }
}
