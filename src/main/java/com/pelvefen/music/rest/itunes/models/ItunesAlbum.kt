/*
 * Holds one album from an iTunes search result; each of its seven JSON properties is optional and
 * defaults to null, and ItunesAlbumJsonAdapter maps them by these names.
 */
package com.pelvefen.music.rest.itunes.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItunesAlbum(
    @Json(name = "collectionId") val collectionId: Long? = null,
    @Json(name = "collectionName") val collectionName: String? = null,
    @Json(name = "artistName") val artistName: String? = null,
    @Json(name = "artworkUrl100") val artworkUrl100: String? = null,
    @Json(name = "artworkUrl60") val artworkUrl60: String? = null,
    @Json(name = "releaseDate") val releaseDate: String? = null,
    @Json(name = "primaryGenreName") val primaryGenreName: String? = null,
)
