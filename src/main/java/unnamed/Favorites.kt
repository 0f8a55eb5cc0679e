package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.pelvefen.music.R
import com.pelvefen.music.database.Database
import com.pelvefen.music.models.Song
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Puts the song in the favourites playlist (the playlist flagged is_favorite), or takes it out when
 * it is there already. The favourites playlist is made on first use.
 */
fun toggleFavorite(context: Context, song: Song) {
    // The empty song (id -1) stands for no song at all.
    if (song.id == -1L) return
    val appContext = context.applicationContext
    CoroutineScope(Dispatchers.IO).launch {
        val db = Database.getInstance(appContext).openHelper.writableDatabase
        db.beginTransaction()
        try {
            var playlistId = -1L
            db.query("SELECT id FROM Playlist WHERE is_favorite = ? LIMIT 1", arrayOf<Any?>(1)).use {
                if (it.moveToFirst()) playlistId = it.getLong(0)
            }
            if (playlistId == -1L) {
                val values = ContentValues().apply {
                    put("name", appContext.getString(R.string.eu))
                    put("is_favorite", 1)
                    put("updated_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
                }
                playlistId = db.insert("Playlist", SQLiteDatabase.CONFLICT_NONE, values)
            }
            val removed = db.delete("playlist_songs", "playlist_id = ? AND song_path = ?", arrayOf<Any?>(playlistId, song.path))
            if (removed == 0) {
                var next = 0
                db.query("SELECT MAX(position) + 1 FROM playlist_songs WHERE playlist_id = ?", arrayOf<Any?>(playlistId)).use {
                    if (it.moveToFirst() && !it.isNull(0)) next = it.getInt(0)
                }
                val values = ContentValues().apply {
                    put("playlist_id", playlistId)
                    put("song_path", song.path)
                    put("position", next)
                }
                db.insert("playlist_songs", SQLiteDatabase.CONFLICT_NONE, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
