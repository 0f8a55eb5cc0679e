package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One release a recording appears on.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MbRelease(
    val id: String,
    val title: String? = null,
    val date: String? = null,
    val country: String? = null,
    val score: Int? = null,
    val disambiguation: String? = null,
    @Json(name = "release-group")
    val releaseGroup: MbReleaseGroup? = null,
    val media: List<MbMedium> = emptyList(),
    @Json(name = "artist-credit")
    val artistCredit: List<MbArtistCredit> = emptyList(),
)
