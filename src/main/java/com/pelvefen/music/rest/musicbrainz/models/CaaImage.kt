/*
 * Holds one image entry read from JSON by its generated adapter; only id and image lack defaults,
 * so only they must be present.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CaaImage(
    val id: String,
    val image: String,
    val thumbnails: CaaThumbnails = CaaThumbnails(),
    val types: List<String> = emptyList(),
    val approved: Boolean = true,
    val front: Boolean = false,
    val back: Boolean = false,
    val comment: String? = null,
)
