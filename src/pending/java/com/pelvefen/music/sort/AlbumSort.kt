/*
 * Album sort options with a label each. id is the ordinal, so NAME is 0 and DATE_ADDED is 4, and
 * any reordering changes these values.
 */
package com.pelvefen.music.sort

import androidx.annotation.Keep
import com.pelvefen.music.R

@Keep
enum class AlbumSort(private val textId: Int) : Sort {
    NAME(R.string.ac),
    ARTIST_NAME(R.string.ad),
    YEAR(R.string.n6),
    SONG_COUNT(R.string.m0),
    DATE_ADDED(R.string.m1);

    override val id: Int
        get() = this.ordinal

    override val nameId: Int
        get() = textId
}
