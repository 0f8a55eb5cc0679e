package com.pelvefen.music.rest.lyrics.canarado.model

import androidx.annotation.Keep
import unnamed.d60
import unnamed.f60

/**
 * All fields are nullable with null defaults, so any of them may be missing.
 */
@f60(generateAdapter = true)
@Keep
data class Lyrics(
    @d60(name = "title")
    val title: String? = null,
    @d60(name = "lyrics")
    val lyrics: String? = null,
    @d60(name = "artist")
    val artist: String? = null,
)
