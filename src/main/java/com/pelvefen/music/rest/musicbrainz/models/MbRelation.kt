package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single relation of a recording.
 * `type` is the relationship label; `artist` or `work` holds the related entity.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MbRelation(
    val type: String? = null,
    @Json(name = "target-type")
    val targetType: String? = null,
    val artist: MbArtist? = null,
    val work: MbWork? = null,
)
