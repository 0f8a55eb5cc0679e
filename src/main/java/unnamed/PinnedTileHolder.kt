/*
 * Wraps one of three pinned tile holders (album, artist or song) behind a single bind. The
 * constructor used records the kind: 0 for album, 1 for artist, 2 for song. bind then casts both
 * the stored holder and the bound item by that kind and sets the title text.
 */
package unnamed

import android.view.Gravity
import com.pelvefen.music.R
import com.pelvefen.music.models.Album
import com.pelvefen.music.models.Song
import com.bumptech.glide.RequestManager
import com.pelvefen.music.util.ViewUtils

class PinnedTileHolder : BaseTileHolder {
    @JvmField
    val item: BaseItemViewHolder

    @JvmField
    val kind: Int

    constructor(source: PinnedAlbumHolder) : super(source.view) {
        kind = 0
        item = source
    }

    constructor(source: PinnedSongHolder) : super(source.view) {
        kind = 2
        item = source
    }

    constructor(source: PinnedArtistHolder) : super(source.view) {
        kind = 1
        item = source
    }

    /**
     * o must be the tile type matching kind, or the cast fails; every kind other than 0 and 1 is
     * handled as a song.
     */
    override fun bind(o: Any?, requestManager: RequestManager) {
        when (kind) {
            0 -> {
                val album: Album = (o as AlbumTile).album
                (item as PinnedAlbumHolder).run {
                    bind(album, requestManager)
                    titleView.apply { text = ViewUtils.formatText(context, album.displayAlbumArtist, R.string.ao) }
                }
            }

            1 -> (item as PinnedArtistHolder).run {
                bind((o as ArtistTile).artist, requestManager)
                titleView.apply {
                    // Unlike the album and song branches, the artist title gets null as its text
                    // argument and is centered horizontally.
                    text = ViewUtils.formatText(context, null, R.string.bg)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }

            else -> {
                val song: Song = (o as SongTile).song
                (item as PinnedSongHolder).run {
                    bind(song, requestManager)
                    titleView.apply { text = ViewUtils.formatText(context, song.displayArtistName, R.string.wp) }
                }
            }
        }
    }
}
