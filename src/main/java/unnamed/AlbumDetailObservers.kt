package unnamed

import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.Song

/**
 * What the album page does with the values it observes, by kind: 0 the number of selected songs
 * (back ends the selection while there is one), 2 the page's sections (shown by the adapter), 3
 * the album's songs (kept for play and the menus; the first one's art is the backdrop).
 */
class AlbumDetailObservers(private val fragment: AlbumDetailFragment, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.backCallback.isEnabled = (value as Int) > 0
            2 -> fragment.adapter.submitList(value as MutableList<DetailSection>)
            3 -> {
                val songs = value as List<Song>
                fragment.songs = songs
                songs.firstOrNull()?.let { fragment.showBackdrop(it) }
            }
        }
    }
}
