package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Artist
import com.pelvefen.music.models.Song

// The pinned items a tile shows (PinnedTileHolder), and the item holders that show each kind.

class AlbumTile(@JvmField val album: Album)

class ArtistTile(@JvmField val artist: Artist)

class SongTile(@JvmField val song: Song)

/** A pinned album's tile; its primary text is the album's title. */
class PinnedAlbumHolder(binding: ViewDataBinding) : BaseItemViewHolder(binding) {
    @JvmField val view: View = binding.root

    override fun getPrimaryText(item: Any): String = (item as Album).title
}

/** A pinned song's tile; its primary text is the song's title. */
class PinnedSongHolder(binding: ViewDataBinding) : BaseItemViewHolder(binding) {
    @JvmField val view: View = binding.root

    override fun getPrimaryText(item: Any): String = (item as Song).title
}

/** A pinned artist's tile; its primary text is the artist's name. */
class PinnedArtistHolder(binding: ViewDataBinding) : BaseItemViewHolder(binding) {
    @JvmField val view: View = binding.root

    override fun getPrimaryText(item: Any): String = (item as Artist).actualName
}
