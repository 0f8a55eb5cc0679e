package unnamed

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.pelvefen.music.backup.BackupDatabase
import com.pelvefen.music.backup.BackupDatabaseJsonAdapter
import com.pelvefen.music.backup.BackupPreferences
import com.pelvefen.music.backup.BackupPreferencesJsonAdapter
import com.pelvefen.music.backup.PinnedItemWire
import com.pelvefen.music.backup.PlayEventWire
import com.pelvefen.music.backup.PlaylistImpressionWire
import com.pelvefen.music.backup.PlaylistSongWire
import com.pelvefen.music.backup.PlaylistWire
import com.pelvefen.music.backup.PreferenceEntry
import com.pelvefen.music.database.Database
import com.squareup.moshi.Moshi
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes a backup of the playlists, pinned items, play history and settings into the backup
 * folder the user chose (AppSettings.backupUri2), as OtoMusic-Backup-yyyyMMdd-HHmmss.otobak: a
 * zip of manifest.json, database.json and preferences.json.
 */
class CreateBackupUseCase(
    private val context: Context,
    private val database: Database,
    private val settings: AppSettings,
) {
    operator fun invoke(): Result<Uri> = runCatching {
        val folderUri = settings.backupUri2
        check(folderUri.isNotEmpty()) { "No backup folder chosen" }
        val folder = DocumentFile.fromTreeUri(context, Uri.parse(folderUri))
            ?: throw IllegalStateException("Backup folder unavailable: $folderUri")
        val name = "OtoMusic-Backup-" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()) + ".otobak"
        val file = folder.createFile("application/octet-stream", name)
            ?: throw IllegalStateException("Could not create $name")
        writeTo(file.uri)
    }

    /** Writes the backup into the document at uri (the manual backup's chosen file). */
    fun writeTo(uri: Uri): Uri {
        val data = readDatabase()
        val prefs = readPreferences()
        val moshi = Moshi.Builder().build()
        val counts = JSONObject()
            .put(Category.PLAYLISTS.id, data.playlists.size)
            .put(Category.PINNED.id, data.pinned.size)
            .put(Category.PLAY_HISTORY.id, data.playEvents.size)
            .put(Category.PREFERENCES.id, prefs.entries.size)
        val manifest = JSONObject()
            .put("formatVersion", 1)
            .put("appVersionCode", 1)
            .put("appVersionName", "1.0")
            .put("dbSchemaVersion", database.openHelper.readableDatabase.version)
            .put("createdAt", System.currentTimeMillis())
            .put("counts", counts)

        val output = context.contentResolver.openOutputStream(uri)
            ?: throw IllegalStateException("Could not open $uri")
        ZipOutputStream(output).use { zip ->
            fun entry(entryName: String, text: String) {
                zip.putNextEntry(ZipEntry(entryName))
                zip.write(text.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
            entry("manifest.json", manifest.toString())
            entry("database.json", BackupDatabaseJsonAdapter(moshi).toJson(data))
            entry("preferences.json", BackupPreferencesJsonAdapter(moshi).toJson(prefs))
        }
        return uri
    }

    private fun readDatabase(): BackupDatabase {
        val db = database.openHelper.readableDatabase
        val playlists = ArrayList<PlaylistWire>()
        db.query("SELECT id, name, is_favorite, updated_time FROM Playlist").use {
            while (it.moveToNext()) playlists.add(PlaylistWire(it.getInt(0), it.getString(1), it.getInt(2) != 0, it.getString(3)))
        }
        val playlistSongs = ArrayList<PlaylistSongWire>()
        db.query("SELECT playlist_id, song_path, position FROM playlist_songs").use {
            while (it.moveToNext()) playlistSongs.add(PlaylistSongWire(it.getInt(0), it.getString(1), it.getInt(2)))
        }
        val pinned = ArrayList<PinnedItemWire>()
        db.query("SELECT kind, `key`, pinned_at FROM pinned_item").use {
            while (it.moveToNext()) pinned.add(PinnedItemWire(it.getString(0), it.getString(1), it.getLong(2)))
        }
        val events = ArrayList<PlayEventWire>()
        db.query(
            "SELECT song_path, media_store_id, started_at, ended_at, duration_ms, played_ms, completion_pct, skipped, " +
                "skip_position_sec, source, session_id, prev_song_path, hour_of_day, day_of_week, explicit_like FROM play_event"
        ).use {
            while (it.moveToNext()) {
                events.add(
                    PlayEventWire(
                        it.getString(0), it.getLong(1), it.getLong(2), it.getLong(3), it.getLong(4), it.getLong(5),
                        it.getFloat(6), it.getInt(7) != 0, if (it.isNull(8)) null else it.getInt(8), it.getString(9),
                        it.getLong(10), if (it.isNull(11)) null else it.getString(11), it.getInt(12), it.getInt(13),
                        it.getInt(14) != 0,
                    )
                )
            }
        }
        val impressions = ArrayList<PlaylistImpressionWire>()
        db.query(
            "SELECT playlist_type, shown_at, opened, opened_at, tracks_completed_from_here, tracks_skipped_from_here FROM playlist_impression"
        ).use {
            while (it.moveToNext()) {
                impressions.add(
                    PlaylistImpressionWire(
                        it.getString(0), it.getLong(1), it.getInt(2) != 0, if (it.isNull(3)) null else it.getLong(3),
                        it.getInt(4), it.getInt(5),
                    )
                )
            }
        }
        return BackupDatabase(playlists, playlistSongs, pinned, events, impressions)
    }

    /** Every stored setting, with its type, as text. */
    private fun readPreferences(): BackupPreferences {
        val entries = settings.sharedPreferencesLazy.value.all.mapNotNull { (key, value) ->
            val type = when (value) {
                is Boolean -> "boolean"
                is Int -> "int"
                is Long -> "long"
                is Float -> "float"
                is String -> "string"
                is Set<*> -> "stringSet"
                else -> return@mapNotNull null
            }
            // A string set is stored as a JSON list of strings, as the restore reads it.
            val text = if (value is Set<*>) JSONArray(value.map { it.toString() }).toString() else value.toString()
            PreferenceEntry(key, type, text)
        }
        return BackupPreferences(entries)
    }
}
