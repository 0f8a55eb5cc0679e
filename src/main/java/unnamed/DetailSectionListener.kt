package unnamed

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
}
