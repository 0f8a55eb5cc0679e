/*
 * Holds a release group as read from JSON with hyphenated keys; only id is required, and the other
 * fields default to null or an empty list.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbReleaseGroup(
    val id: String,
    val title: String? = null,
    @Json(name = "primary-type") val primaryType: String? = null,
    @Json(name = "secondary-types") val secondaryTypes: List<String> = emptyList(),
    @Json(name = "first-release-date") val firstReleaseDate: String? = null,
)
