package unnamed

import com.bumptech.glide.Glide
import com.pelvefen.music.models.Album

/** The album grid's rows: cover, title and album artist. */
class AlbumsAdapter(fragment: BaseListFragment<Album>) : BaseListAdapter<Album>(fragment) {
    override fun bind(holder: ListItemHolder, item: Album) {
        holder.title.text = item.title
        holder.subtitle.text = item.albumArtist
        loadAlbumArt(holder.image, item.songs.first(), Glide.with(fragment), 300)
    }

    override fun sectionText(item: Album): String = item.title
}
