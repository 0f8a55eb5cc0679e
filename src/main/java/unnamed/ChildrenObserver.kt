package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.pelvefen.music.models.Song

/**
 * Answers a keyed id (the songs of one album, genre or playlist) from the library's songs, or,
 * built over songsByPath, the playlists. It answers once, when the library has loaded.
 */
class ChildrenObserver private constructor(
    private val source: LiveData<*>,
    private val helper: BrowseContext,
    private val key: String?,
    private val deliver: (Any?) -> Any?,
    private val parentId: String,
) : Observer<Any?> {
    constructor(songsByPath: LiveData<*>, helper: BrowseContext, deliver: (Any?) -> Any?, parentId: String) :
        this(songsByPath, helper, null, deliver, parentId)

    constructor(helper: BrowseContext, key: String, deliver: (Any?) -> Any?, parentId: String) :
        this(helper.mediaLibrary.songs, helper, key, deliver, parentId)

    override fun onChanged(value: Any?) {
        value ?: return
        source.removeObserver(this)
        // Over songsByPath: the playlists, once the library they point into has loaded.
        if (key == null) {
            deliver(helper.playlistItems(parentId))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val songs = value as List<Song>
        val category = BrowseContext.categoryOf(parentId)
        val children =
            if (category == "playlists") {
                helper.playlistSongs(key)
            } else {
                helper.songsOf(category, key, songs)
            }
        deliver(helper.songItems(parentId, children))
    }
}
