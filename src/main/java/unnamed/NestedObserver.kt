package unnamed

import androidx.lifecycle.Observer
import com.pelvefen.music.models.Song

/**
 * Answers an artist's id with its albums or its songs, once the library has loaded.
 */
class NestedObserver(
    private val helper: BrowseContext,
    private val name: String,
    private val category: String,
    private val kind: String,
    private val deliver: (Any?) -> Any?,
    private val parentId: String,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val songs = value as List<Song>? ?: return
        helper.mediaLibrary.songs.removeObserver(this)
        deliver(helper.nestedItems(category, name, kind, parentId, songs))
    }
}
