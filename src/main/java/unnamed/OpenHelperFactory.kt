package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.pelvefen.music.database.Database_Impl

/**
 * The schema of Database, version 19: creates, drops and checks its tables, and starts the
 * invalidation tracker on each open.
 */
class OpenHelperFactory(private val database: Database_Impl) :
    RoomOpenDelegate(19, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        for (table in TABLES) {
            for (sql in table.create) connection.execSQL(sql)
        }
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES.reversed()) connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * After a migration every table must exist with at least the columns this version reads.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for (table in TABLES) {
            val found = TableInfo.read(connection, table.name).columns.keys
            val missing = table.columns.filter { it !in found }
            if (missing.isNotEmpty()) {
                return ValidationResult(false, "${table.name}: missing columns $missing, found $found")
            }
        }
        return ValidationResult(true, null)
    }

    class Table(val name: String, val columns: List<String>, vararg val create: String)

    companion object {
        const val IDENTITY_HASH = "8d3e61a04f2b4c7f9e15a2d6c0b7e319"

        val PLAYLIST = Table(
            "Playlist", listOf("id", "name", "is_favorite", "updated_time"),
            "CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `is_favorite` INTEGER NOT NULL DEFAULT 0, `updated_time` TEXT NOT NULL)"
        )

        val BLACKLIST = Table(
            "Blacklist", listOf("id", "path"),
            "CREATE TABLE IF NOT EXISTS `Blacklist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT)"
        )

        val SONG = Table(
            "song",
            listOf(
                "id", "title", "track_number", "track_total", "disc_number", "disc_total", "year",
                "path", "date_modified", "album_id", "album_name", "artist_name", "date_added",
                "composer", "album_artist", "genre", "bitrate", "sample_rate", "duration",
                "duration_string", "channels", "format", "bits_per_sample", "artists",
                "album_artists", "genres", "is_deleted", "replaygain_track", "replaygain_album",
                "has_cover", "release_type"
            ),
            "CREATE TABLE IF NOT EXISTS `song` (`id` INTEGER PRIMARY KEY NOT NULL, `title` TEXT NOT NULL, `track_number` INTEGER NOT NULL, `track_total` INTEGER NOT NULL, `disc_number` INTEGER NOT NULL, `disc_total` INTEGER NOT NULL, `year` INTEGER NOT NULL, `path` TEXT NOT NULL, `date_modified` INTEGER NOT NULL, `album_id` INTEGER NOT NULL, `album_name` TEXT NOT NULL, `artist_name` TEXT NOT NULL, `date_added` INTEGER NOT NULL, `composer` TEXT NOT NULL, `album_artist` TEXT NOT NULL, `genre` TEXT NOT NULL, `bitrate` TEXT NOT NULL, `sample_rate` TEXT NOT NULL, `duration` INTEGER NOT NULL, `duration_string` TEXT NOT NULL, `channels` TEXT NOT NULL, `format` TEXT NOT NULL, `bits_per_sample` TEXT NOT NULL, `artists` TEXT NOT NULL, `album_artists` TEXT NOT NULL, `genres` TEXT NOT NULL, `is_deleted` INTEGER NOT NULL, `replaygain_track` REAL NOT NULL, `replaygain_album` REAL NOT NULL, `has_cover` INTEGER NOT NULL, `release_type` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_song_path` ON `song` (`path`)"
        )

        val PLAYLIST_SONGS = Table(
            "playlist_songs", listOf("playlist_id", "song_path", "position"),
            "CREATE TABLE IF NOT EXISTS `playlist_songs` (`playlist_id` INTEGER NOT NULL, `song_path` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`playlist_id`, `position`), FOREIGN KEY(`playlist_id`) REFERENCES `Playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)"
        )

        val PLAY_EVENT = Table(
            "play_event",
            listOf(
                "id", "song_path", "media_store_id", "started_at", "ended_at", "duration_ms",
                "played_ms", "completion_pct", "skipped", "skip_position_sec", "source",
                "session_id", "prev_song_path", "hour_of_day", "day_of_week", "explicit_like",
                "queue_index", "rank", "is_recommended"
            ),
            "CREATE TABLE IF NOT EXISTS `play_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `song_path` TEXT NOT NULL, `media_store_id` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `ended_at` INTEGER NOT NULL, `duration_ms` INTEGER NOT NULL, `played_ms` INTEGER NOT NULL, `completion_pct` REAL NOT NULL, `skipped` INTEGER NOT NULL, `skip_position_sec` INTEGER, `source` TEXT NOT NULL, `session_id` INTEGER NOT NULL, `prev_song_path` TEXT, `hour_of_day` INTEGER NOT NULL, `day_of_week` INTEGER NOT NULL, `explicit_like` INTEGER NOT NULL, `queue_index` INTEGER, `rank` INTEGER, `is_recommended` INTEGER NOT NULL DEFAULT 0)",
            "CREATE INDEX IF NOT EXISTS `index_play_event_started_at` ON `play_event` (`started_at`)"
        )

        val PLAYLIST_IMPRESSION = Table(
            "playlist_impression",
            listOf(
                "id", "playlist_type", "shown_at", "opened", "opened_at",
                "tracks_completed_from_here", "tracks_skipped_from_here"
            ),
            "CREATE TABLE IF NOT EXISTS `playlist_impression` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlist_type` TEXT NOT NULL, `shown_at` INTEGER NOT NULL, `opened` INTEGER NOT NULL, `opened_at` INTEGER, `tracks_completed_from_here` INTEGER NOT NULL, `tracks_skipped_from_here` INTEGER NOT NULL)"
        )

        val SONG_AFFINITY = Table(
            "song_affinity", listOf("song_id", "score"),
            "CREATE TABLE IF NOT EXISTS `song_affinity` (`song_id` TEXT PRIMARY KEY NOT NULL, `score` REAL NOT NULL)"
        )

        val CO_OCCURRENCE = Table(
            "co_occurrence", listOf("song_id_a", "song_id_b", "weight", "occurrences", "last_updated"),
            "CREATE TABLE IF NOT EXISTS `co_occurrence` (`song_id_a` TEXT NOT NULL, `song_id_b` TEXT NOT NULL, `weight` REAL NOT NULL, `occurrences` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`song_id_a`, `song_id_b`))"
        )

        val LISTENING_MODE = Table(
            "listening_mode", listOf("id", "name", "is_system", "created_at"),
            "CREATE TABLE IF NOT EXISTS `listening_mode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `is_system` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)"
        )

        val PINNED_ITEM = Table(
            "pinned_item", listOf("kind", "key", "pinned_at"),
            "CREATE TABLE IF NOT EXISTS `pinned_item` (`kind` TEXT NOT NULL, `key` TEXT NOT NULL, `pinned_at` INTEGER NOT NULL, PRIMARY KEY(`kind`, `key`))"
        )

        val SEARCH_HISTORY = Table(
            "search_history", listOf("query", "searched_at"),
            "CREATE TABLE IF NOT EXISTS `search_history` (`query` TEXT PRIMARY KEY NOT NULL, `searched_at` INTEGER NOT NULL)"
        )

        val SONG_LYRICS = Table(
            "song_lyrics", listOf("song_path", "lyrics", "updated_at"),
            "CREATE TABLE IF NOT EXISTS `song_lyrics` (`song_path` TEXT PRIMARY KEY NOT NULL, `lyrics` TEXT NOT NULL, `updated_at` INTEGER NOT NULL)"
        )

        /** The recommendation workers' per-song session statistics, by song path. */
        val SONG_SESSION_STAT = Table(
            "song_session_stat",
            listOf(
                "song_id", "short_sessions", "skip_early_count", "completed_count", "avg_elapsed_sec",
                "affinity_score", "effective_n", "weighted_completion_sum", "weighted_early_skip_sum",
                "rare_artist_risk", "survival_probability", "avg_session_length"
            ),
            "CREATE TABLE IF NOT EXISTS `song_session_stat` (`song_id` TEXT PRIMARY KEY NOT NULL, `short_sessions` INTEGER NOT NULL, `skip_early_count` INTEGER NOT NULL, `completed_count` INTEGER NOT NULL, `avg_elapsed_sec` REAL NOT NULL, `affinity_score` REAL NOT NULL, `effective_n` REAL NOT NULL, `weighted_completion_sum` REAL NOT NULL, `weighted_early_skip_sum` REAL NOT NULL, `rare_artist_risk` REAL NOT NULL, `survival_probability` REAL NOT NULL, `avg_session_length` REAL NOT NULL)"
        )

        val ARTIST_AFFINITY = Table(
            "artist_affinity", listOf("artist_id", "score"),
            "CREATE TABLE IF NOT EXISTS `artist_affinity` (`artist_id` INTEGER PRIMARY KEY NOT NULL, `score` REAL NOT NULL)"
        )

        val SKIP_SIGNAL = Table(
            "skip_signal", listOf("song_id", "skip_count", "last_skipped_at"),
            "CREATE TABLE IF NOT EXISTS `skip_signal` (`song_id` TEXT PRIMARY KEY NOT NULL, `skip_count` INTEGER NOT NULL, `last_skipped_at` INTEGER NOT NULL)"
        )

        /** Changes queued for the affinity refresh to replay (type, and the row it targets). */
        val PENDING_MUTATION = Table(
            "pending_mutation", listOf("id", "type", "target_id", "created_at"),
            "CREATE TABLE IF NOT EXISTS `pending_mutation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `target_id` TEXT NOT NULL, `created_at` INTEGER NOT NULL)"
        )

        val RECOMMENDATION_META = Table(
            "recommendation_meta", listOf("key", "value"),
            "CREATE TABLE IF NOT EXISTS `recommendation_meta` (`key` TEXT PRIMARY KEY NOT NULL, `value` TEXT NOT NULL)"
        )

        /** In the invalidation tracker's order; playlist_songs follows the Playlist it refers to. */
        val TABLES = listOf(
            PLAYLIST, BLACKLIST, SONG, PLAYLIST_SONGS, PLAY_EVENT, PLAYLIST_IMPRESSION,
            SONG_AFFINITY, CO_OCCURRENCE, LISTENING_MODE, PINNED_ITEM, SEARCH_HISTORY, SONG_LYRICS,
            SONG_SESSION_STAT, ARTIST_AFFINITY, SKIP_SIGNAL, PENDING_MUTATION, RECOMMENDATION_META
        )
    }
}
