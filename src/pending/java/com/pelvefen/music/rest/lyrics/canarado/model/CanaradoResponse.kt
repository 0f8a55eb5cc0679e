package com.pelvefen.music.rest.lyrics.canarado.model

import androidx.annotation.Keep
import unnamed.f60

/**
 * Defaults on every property let absent JSON fields be left out.
 */
@f60(generateAdapter = true)
@Keep
data class CanaradoResponse(
    val status: Status? = null,
    val content: List<Lyrics>? = null,
)
