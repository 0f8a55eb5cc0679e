/*
 * Pairs a track title with its artist name as a read-only value.
 */
package com.pelvefen.music.models

data class TitleAndArtist(
    val title: String,
    val artist: String,
)
