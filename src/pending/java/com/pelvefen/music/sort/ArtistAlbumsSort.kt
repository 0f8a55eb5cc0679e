/*
 * Lists the sort orders for an artist's albums, each paired with a string resource that labels it.
 */
package com.pelvefen.music.sort

import androidx.annotation.Keep
import com.pelvefen.music.R

@Keep
enum class ArtistAlbumsSort(private val textId: Int) : Sort {
    NAME(R.string.album),
    ARTIST_NAME(R.string.album_artist),
    YEAR(R.string.year),
    SONG_COUNT(R.string.sort_by_count),
    DATE_ADDED(R.string.sort_by_date_added);

    /**
     * The id is the declaration position, so reordering or inserting constants changes existing
     * ids, e.g. YEAR is 2.
     */
    override val id: Int
        get() = ordinal

    override val nameId: Int
        get() = textId
}
