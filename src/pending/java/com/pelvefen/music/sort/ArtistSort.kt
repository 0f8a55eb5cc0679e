/*
 * Artist sort options. id is the ordinal (NAME 0, SONG_COUNT 1, ALBUM_COUNT 2), and nameId is the
 * label resource given per entry.
 */
package com.pelvefen.music.sort

import androidx.annotation.Keep
import com.pelvefen.music.R

@Keep
enum class ArtistSort(private val textId: Int) : Sort {
    NAME(R.string.m4),
    SONG_COUNT(R.string.m0),
    ALBUM_COUNT(R.string.lz);

    override val id: Int
        get() = this.ordinal

    override val nameId: Int
        get() = textId
}
