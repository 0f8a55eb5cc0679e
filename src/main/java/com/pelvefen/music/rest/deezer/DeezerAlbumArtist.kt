package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonClass

/**
 * Structured model representing a Deezer `album.artist` node.
 */
@JsonClass(generateAdapter = true)
data class DeezerAlbumArtist(
    val id: Long? = null,
    val name: String? = null
)
