package unnamed

import android.os.Parcelable
import com.pelvefen.music.models.DetailSection
import com.pelvefen.music.models.Song

/** A list row holder, as the detail screens receive it with a clicked section. */
typealias RecyclerHolder = BaseViewHolder

/** What a detail screen does with its sections' clicks. */
interface DetailSectionListener {
    /** The see-all of a "more albums" section. */
    fun onMoreAlbumsClick(moreAlbums: DetailSection.MoreAlbums)

    /** The see-all of the songs header. */
    fun onShowAllSongs() {
    }

    /** A song section at index of sections was chosen. */
    fun scrollToSong(sections: ArrayList<DetailSection?>, index: Int, holder: RecyclerHolder) {
    }

    /** The songs the screen shows. */
    val songList: List<Song>
        get() = emptyList()

    /** The row at position of sections was clicked (the album page). */
    fun onSectionClick(sections: ArrayList<DetailSection>, position: Int, viewHolder: BaseViewHolder) {
    }

    /** The header's play button: parcelable is what the header shows (the album page). */
    fun onPlayClick(parcelable: Parcelable) {
    }

    /** The header itself (the album page). */
    fun onHeaderClick() {
    }
}
