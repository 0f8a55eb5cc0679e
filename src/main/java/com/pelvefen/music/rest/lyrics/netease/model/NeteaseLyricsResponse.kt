package com.pelvefen.music.rest.lyrics.netease.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Lyrics API Response
 *
 * Note: the lrc, klyric, tlyric fields in the response are separate objects, not strings.
 */
@JsonClass(generateAdapter = true)
@Keep
data class NeteaseLyricsResponse(
    val lrc: LrcActualData? = null,
    val klyric: LrcActualData? = null,
    val tlyric: LrcActualData? = null
) {
    /**
     * version is required: a missing or null version fails parsing, while a missing lyric stays
     * null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class LrcActualData(
        val version: Int,
        val lyric: String? = null
    )
}
