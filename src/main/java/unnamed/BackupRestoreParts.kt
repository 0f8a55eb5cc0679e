package unnamed

import android.content.Context
import com.pelvefen.music.backup.BackupDatabase
import com.pelvefen.music.backup.BackupDatabaseJsonAdapter
import com.pelvefen.music.backup.BackupManifest
import com.pelvefen.music.backup.BackupPreferences
import com.pelvefen.music.backup.BackupPreferencesJsonAdapter
import com.pelvefen.music.database.Database
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/** A backup as read: its manifest, database rows and preferences. */
class BackupData(
    @JvmField val manifest: BackupManifest,
    @JvmField val database: BackupDatabase,
    @JvmField val preferences: BackupPreferences,
)

/** What a restore did: the categories restored and those that failed. */
data class RestoreOutcome(val restored: Set<Category>, val failed: Set<Category>)

/** A backup made by a newer version of the app, in a format this one does not know. */
class BackupVersionException(message: String) : IOException(message)

/**
 * Reads a backup file: a zip holding manifest.json, database.json and preferences.json (as
 * CreateBackupUseCase writes it). A missing database or preferences entry counts as empty.
 */
object BackupReader {
    @JvmStatic
    @Throws(IOException::class)
    fun read(stream: InputStream): BackupData {
        val texts = HashMap<String, String>()
        ZipInputStream(stream).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (!entry.isDirectory) texts[entry.name] = zip.readBytes().toString(Charsets.UTF_8)
                zip.closeEntry()
            }
        }
        val manifestText = texts["manifest.json"] ?: throw IOException("Not a backup: no manifest")
        val moshi = Moshi.Builder().build()
        val database = texts["database.json"]?.let { BackupDatabaseJsonAdapter(moshi).fromJson(it) } ?: BackupDatabase()
        val preferences = texts["preferences.json"]?.let { BackupPreferencesJsonAdapter(moshi).fromJson(it) } ?: BackupPreferences()
        return BackupData(readManifest(manifestText), database, preferences)
    }

    private fun readManifest(text: String): BackupManifest {
        try {
            val json = JSONObject(text)
            val countsJson = json.optJSONObject("counts")
            val counts = HashMap<String, Int>()
            countsJson?.keys()?.forEach { counts[it] = countsJson.getInt(it) }
            return BackupManifest(
                json.getInt("formatVersion"),
                json.optInt("appVersionCode"),
                json.optString("appVersionName"),
                json.optInt("dbSchemaVersion"),
                json.optLong("createdAt"),
                counts,
            )
        } catch (e: org.json.JSONException) {
            throw IOException("Unreadable backup manifest", e)
        }
    }
}

/**
 * Writes one category of a backup's rows into the database (run inside its transaction): kind 0
 * the playlists and their songs, 1 the pinned items, 2 the play history and playlist impressions.
 * Rows with the same key are replaced.
 */
class RestoreStep(private val binding: QuickSlotBinding, private val backup: BackupData, private val kind: Int) : Runnable {
    override fun run() {
        val db = (binding.owner as Database).openHelper.writableDatabase
        val rows = backup.database
        when (kind) {
            0 -> {
                for (p in rows.playlists) {
                    db.execSQL(
                        "INSERT OR REPLACE INTO Playlist (id, name, is_favorite, updated_time) VALUES (?, ?, ?, ?)",
                        arrayOf<Any?>(p.id, p.name, if (p.isFavorite) 1 else 0, p.updatedTime),
                    )
                }
                for (s in rows.playlistSongs) {
                    db.execSQL(
                        "INSERT OR REPLACE INTO playlist_songs (playlist_id, song_path, position) VALUES (?, ?, ?)",
                        arrayOf<Any?>(s.playlistId, s.songPath, s.position),
                    )
                }
            }
            1 -> for (p in rows.pinned) {
                db.execSQL(
                    "INSERT OR REPLACE INTO pinned_item (kind, `key`, pinned_at) VALUES (?, ?, ?)",
                    arrayOf<Any?>(p.kind, p.key, p.pinnedAt),
                )
            }
            else -> {
                for (e in rows.playEvents) {
                    db.execSQL(
                        "INSERT INTO play_event (song_path, media_store_id, started_at, ended_at, duration_ms, played_ms, " +
                            "completion_pct, skipped, skip_position_sec, source, session_id, prev_song_path, hour_of_day, " +
                            "day_of_week, explicit_like) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        arrayOf<Any?>(
                            e.songPath, e.mediaStoreId, e.startedAt, e.endedAt, e.durationMs, e.playedMs,
                            e.completionPct, if (e.skipped) 1 else 0, e.skipPositionSec, e.source, e.sessionId,
                            e.prevSongPath, e.hourOfDay, e.dayOfWeek, if (e.explicitLike) 1 else 0,
                        ),
                    )
                }
                for (i in rows.playlistImpressions) {
                    db.execSQL(
                        "INSERT INTO playlist_impression (playlist_type, shown_at, opened, opened_at, " +
                            "tracks_completed_from_here, tracks_skipped_from_here) VALUES (?, ?, ?, ?, ?, ?)",
                        arrayOf<Any?>(
                            i.playlistType, i.shownAt, if (i.opened) 1 else 0, i.openedAt,
                            i.tracksCompletedFromHere, i.tracksSkippedFromHere,
                        ),
                    )
                }
            }
        }
    }
}

/** Kind 26: runs the wrapped step (a database transaction's body). */
class RunnableAdapter(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        (target as Runnable).run()
    }
}

/**
 * Restores settings from a backup: the app context, and the adapter that reads a string set
 * stored as a JSON list of strings.
 */
class PreferenceRestorer(@JvmField val context: Context) {
    @JvmField
    val listAdapter: Lazy<JsonAdapter<List<String>>> = lazy {
        Moshi.Builder().build().adapter<List<String>>(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java)
        )
    }

    companion object {
        /** Settings that belong to this device and are never restored: where backups go. */
        @JvmStatic
        fun isExcludedKey(key: String): Boolean = key == "pref_backup_uri"
    }
}
