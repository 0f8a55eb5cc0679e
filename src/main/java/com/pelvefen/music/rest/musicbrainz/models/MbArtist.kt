/*
 * One artist: a required id and name, plus an optional sort name read from the JSON key sort-name.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
data class MbArtist(
    val id: String,
    val name: String,
    @Json(name = "sort-name")
    val sortName: String? = null,
)
