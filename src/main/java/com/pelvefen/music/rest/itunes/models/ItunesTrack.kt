package com.pelvefen.music.rest.itunes.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One track row returned from the iTunes API.
 */
@JsonClass(generateAdapter = true)
data class ItunesTrack(
    @Json(name = "trackName") val trackName: String? = null,
    @Json(name = "artistName") val artistName: String? = null,
    @Json(name = "collectionName") val collectionName: String? = null,
    @Json(name = "collectionArtistName") val collectionArtistName: String? = null,
    @Json(name = "trackNumber") val trackNumber: Int? = null,
    @Json(name = "discNumber") val discNumber: Int? = null,
    @Json(name = "releaseDate") val releaseDate: String? = null,
    @Json(name = "primaryGenreName") val primaryGenreName: String? = null,
    /** 100x100 artwork URL. */
    @Json(name = "artworkUrl100") val artworkUrl100: String? = null,
)
