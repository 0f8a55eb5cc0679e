package unnamed

import android.content.Context
import android.provider.MediaStore
import com.pelvefen.music.models.MediaStoreSong

/**
 * Reads the device's music from MediaStore.
 */
class MediaStoreReader {
    private val projection = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM_ARTIST,
    )

    /**
     * Every music file MediaStore knows, or null when MediaStore gives no answer.
     */
    fun scan(context: Context): List<MediaStoreSong>? {
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Audio.Media.IS_MUSIC + " != ?",
            arrayOf("0"),
            MediaStore.Audio.Media.DATA
        ) ?: return null
        return cursor.use {
            val songs = ArrayList<MediaStoreSong>(it.count)
            while (it.moveToNext()) {
                songs.add(
                    MediaStoreSong(
                        it.getLong(0),
                        it.getLong(1),
                        it.getString(2) ?: continue,
                        it.getLong(3),
                        it.getLong(4),
                        it.getLong(5),
                        it.getString(6) ?: "",
                        it.getString(7) ?: "",
                        it.getString(8) ?: "",
                        it.getString(9) ?: "",
                    )
                )
            }
            songs
        }
    }
}
