package unnamed

import androidx.lifecycle.Observer
import com.pelvefen.music.models.Song

/**
 * Answers a category id with its groups: albums or genres, or with flagged set the artists. It
 * answers once, when the library has loaded.
 */
class GroupObserver(
    private val helper: BrowseContext,
    private val flagged: Boolean,
    private val deliver: (Any?) -> Any?,
    private val parentId: String,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val songs = value as List<Song>? ?: return
        helper.mediaLibrary.songs.removeObserver(this)
        val category = BrowseContext.categoryOf(parentId)
        deliver(
            if (flagged) helper.artistItems(parentId, category, songs) else helper.groupItems(parentId, category, songs),
        )
    }
}
