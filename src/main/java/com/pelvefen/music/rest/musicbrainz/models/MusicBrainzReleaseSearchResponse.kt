/*
 * Holds a releases list, defaulting to empty, for Moshi to parse from JSON.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MusicBrainzReleaseSearchResponse(
    val releases: List<MbRelease> = emptyList(),
)
