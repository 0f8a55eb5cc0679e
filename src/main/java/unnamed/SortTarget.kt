package unnamed

import com.pelvefen.music.sort.Sort

/** The fields a list of songs can be sorted by, as the sort sheet offers them. */
object SortTarget {
    /** An album's songs (AlbumDetailFragment). */
    @JvmField
    val ALBUM_SONGS: List<Sort> = listOf(
        Sort.TRACK_NUMBER, Sort.NAME, Sort.ARTIST_NAME, Sort.DURATION, Sort.YEAR, Sort.DATE_MODIFIED, Sort.DATE_ADDED
    )
}
