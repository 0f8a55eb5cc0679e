/*
 * Moshi-readable work record with a required id and a title defaulting to null.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MbWork(
    val id: String,
    val title: String? = null,
)
