/*
 * Names four library sections as enum constants; @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.pelvefen.music.preference

import androidx.annotation.Keep

@Keep
enum class GridCountType {
    ALBUMS, ARTISTS, GENRES, PLAYLISTS
}
