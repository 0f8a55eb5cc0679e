package com.pelvefen.music.rest.deezer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Structured model representing a Deezer `album` node.
 */
@JsonClass(generateAdapter = true)
data class DeezerAlbum(
    val id: Long? = null,
    val title: String? = null,
    val cover: String? = null,
    @Json(name = "cover_small") val coverSmall: String? = null,
    @Json(name = "cover_medium") val coverMedium: String? = null,
    @Json(name = "cover_big") val coverBig: String? = null,
    @Json(name = "cover_xl") val coverXl: String? = null,
    @Json(name = "md5_image") val md5Image: String? = null,
    @Json(name = "release_date") val releaseDate: String? = null,
    @Json(name = "record_type") val recordType: String? = null,
    val artist: DeezerAlbumArtist? = null
)
