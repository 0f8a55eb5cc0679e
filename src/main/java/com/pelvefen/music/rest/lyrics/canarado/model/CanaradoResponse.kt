/*
 * Top-level lyrics reply that holds an optional status and an optional list of Lyrics entries.
 */
package com.pelvefen.music.rest.lyrics.canarado.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CanaradoResponse(
    val status: Status? = null,
    val content: List<Lyrics>? = null,
)
