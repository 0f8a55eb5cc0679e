package unnamed

import androidx.lifecycle.Observer
import com.pelvefen.music.models.Song

/**
 * Answers media:/songs/ with every song, once the library has loaded, and then stops observing.
 */
class SongsObserver(
    private val helper: BrowseContext,
    private val deliver: (Any?) -> Any?,
    private val parentId: String,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val songs = value as List<Song>? ?: return
        helper.mediaLibrary.songs.removeObserver(this)
        deliver(helper.songItems(parentId, songs))
    }
}
