/*
 * Describes one medium by its position, format, declared track count and tracks, all optional;
 * tracks defaults to empty.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbMedium(
    val position: Int? = null,
    val format: String? = null,
    @Json(name = "track-count") val trackCount: Int? = null,
    val tracks: List<MbTrack> = emptyList()
)
