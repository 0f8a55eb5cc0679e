/*
 * Sort options for a genre's songs. nameId returns each entry's label resource and id its ordinal,
 * so TRACK_NUMBER is 4 and DATE_ADDED is 9.
 */
package com.pelvefen.music.sort

import androidx.annotation.Keep
import com.pelvefen.music.R

@Keep
enum class GenreSongsSort(private val textId: Int) : Sort {
    NAME(R.string.m4),
    ALBUM_NAME(R.string.ac),
    ARTIST_NAME(R.string.ap),
    ALBUM_ARTIST_NAME(R.string.ad),
    TRACK_NUMBER(R.string.mt),
    DURATION(R.string.m3),
    YEAR(R.string.n6),
    COMPOSER(R.string.ct),
    DATE_MODIFIED(R.string.m2),
    DATE_ADDED(R.string.m1);

    override val id: Int
        get() = this.ordinal

    override val nameId: Int
        get() = textId
}
