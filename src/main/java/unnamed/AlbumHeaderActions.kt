package unnamed

import com.pelvefen.music.fragments.detail.album.AlbumDetailFragment
import com.pelvefen.music.models.Album

/**
 * The album page's clicks handed to its adapter, by kind: 0 the header (opens the album info), 1
 * an album of the "more albums" rows (opens that album's page).
 */
class AlbumHeaderActions(private val fragment: AlbumDetailFragment, private val kind: Int) : (Any?) -> Unit, ItemSource {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.onHeaderClick()
            1 -> if (value is Album) fragment.navigator().goToAlbumDetail(value)
        }
    }
}
