package unnamed

import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment
import com.pelvefen.music.models.Song

/**
 * The album page's clicks handed to its adapter, by kind: 0 the header (opens the album info), 1
 * a song row (plays the album from that song).
 */
class AlbumHeaderActions(private val fragment: AlbumDetailFragment, private val kind: Int) : (Any?) -> Unit, ItemSource {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.onHeaderClick()
            1 -> if (value is Song) {
                val songs = fragment.songs
                QueueManager.playSongs(songs, songs.indexOfFirst { it.id == value.id }.coerceAtLeast(0), true)
            }
        }
    }
}
