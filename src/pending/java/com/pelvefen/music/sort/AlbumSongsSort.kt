/*
 * Sort options for an album's songs, each with a label string resource. The id is the ordinal, so
 * reordering entries shifts every later id.
 */
package com.pelvefen.music.sort

import androidx.annotation.Keep
import com.pelvefen.music.R

@Keep
enum class AlbumSongsSort(private val textId: Int) : Sort {
    NAME(R.string.m4),
    ARTIST_NAME(R.string.ap),
    GENRE(R.string.e_),
    TRACK_NUMBER(R.string.mt),
    DURATION(R.string.m3),
    COMPOSER(R.string.ct),
    DATE_MODIFIED(R.string.m2),
    DATE_ADDED(R.string.m1);

    override val id: Int
        get() = this.ordinal

    override val nameId: Int
        get() = textId
}
