/*
 * Holds one tag from JSON: a required name and an optional count.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbTag(
    val name: String,
    val count: Int? = null,
)
