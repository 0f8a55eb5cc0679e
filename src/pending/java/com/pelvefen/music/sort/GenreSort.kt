/*
 * Genre sort options. GENRE_NAME reuses the m4 label that other enums give NAME, and id is the
 * ordinal, 0 or 1.
 */
package com.pelvefen.music.sort

import androidx.annotation.Keep
import com.pelvefen.music.R

@Keep
enum class GenreSort(private val textId: Int) : Sort {
    GENRE_NAME(R.string.m4),
    SONG_COUNT(R.string.m0);

    override val id: Int
        get() = this.ordinal

    override val nameId: Int
        get() = textId
}
