package unnamed

import com.pelvefen.music.sort.Sort

/** The fields a list of songs can be sorted by, as the sort sheet offers them. */
object SortTarget {
    /** An album's songs (AlbumDetailFragment). */
    @JvmField
    val ALBUM_SONGS: List<Sort> = listOf(
        Sort.TRACK_NUMBER, Sort.NAME, Sort.ARTIST_NAME, Sort.DURATION, Sort.YEAR, Sort.DATE_MODIFIED, Sort.DATE_ADDED
    )

    /** A list of songs in an order of its own (PlaylistDetailFragment): the stored order first. */
    @JvmField
    val SONGS: List<Sort> = listOf(
        Sort.DEFAULT, Sort.NAME, Sort.ALBUM_NAME, Sort.ARTIST_NAME, Sort.DURATION, Sort.YEAR, Sort.DATE_MODIFIED, Sort.DATE_ADDED
    )
}
