package unnamed

import android.graphics.Bitmap
import android.util.LruCache
import com.pelvefen.music.models.Song

/**
 * Round song artwork for a view that shows one song at a time: the bitmaps loaded so far, by song
 * id, and the song shown now; listener gets a bitmap only while its song is still the current one.
 */
class ViewModelHolder(@JvmField val listener: ArtworkListener) {
    @JvmField var currentSong: Song? = null

    private val bitmaps = LruCache<Long, Bitmap>(32)

    fun isCached(song: Song): Boolean = bitmaps.get(song.id) != null

    fun loadFor(id: Long): Bitmap? = bitmaps.get(id)

    fun store(id: Long, bitmap: Bitmap) {
        bitmaps.put(id, bitmap)
    }
}

/** Told the artwork of the current song, or null when it could not be loaded. */
fun interface ArtworkListener {
    fun onLoaded(bitmap: Bitmap?)
}
