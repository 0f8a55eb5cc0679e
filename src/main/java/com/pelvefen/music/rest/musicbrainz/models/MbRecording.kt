/*
 * Holds one recording result, where only id is required. The hyphenated JSON keys map to
 * camel-case properties, and the credit and release lists default to empty.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbRecording(
    val id: String,
    val score: Int? = null,
    val title: String? = null,
    val length: Long? = null,
    @Json(name = "first-release-date") val firstReleaseDate: String? = null,
    @Json(name = "artist-credit") val artistCredit: List<MbArtistCredit> = emptyList(),
    val releases: List<MbRelease> = emptyList()
)
