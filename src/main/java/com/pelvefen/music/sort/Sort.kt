/*
 * Lists the sort orders, each paired with the string resource for its label.
 */
package com.pelvefen.music.sort

import androidx.annotation.Keep

import com.pelvefen.music.R

/** Represents the available sorting methods. */
@Keep
enum class Sort(private val textId: Int) {
    DEFAULT(R.string.f_),
    NAME(R.string.xb),
    ALBUM_NAME(R.string.ao),
    ARTIST_NAME(R.string.bg),
    ALBUM_ARTIST_NAME(R.string.ap),
    GENRE(R.string.hw),
    TRACK_NUMBER(R.string.a01),
    DURATION(R.string.xa),
    YEAR(R.string.a0h),
    COMPOSER(R.string.ew),
    SONG_COUNT(R.string.x8),
    DATE_MODIFIED(R.string.x_),
    DATE_ADDED(R.string.x9),
    ALBUM_COUNT(R.string.x7);

    /**
     * The ordinal, so inserting or reordering constants changes the id of every later one.
     */
    val id: Int
        get() = this.ordinal
    val nameId: Int
        get() = this.textId
}
