/*
 * One lyrics entry with a title, the lyric text and an artist, each optional and null when missing
 * from the JSON.
 */
package com.pelvefen.music.rest.lyrics.canarado.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Lyrics(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "lyrics")
    val lyrics: String? = null,
    @Json(name = "artist")
    val artist: String? = null,
)
