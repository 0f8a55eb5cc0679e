/*
 * Holds detailed data for one recording by id, with genres, tags and relations each defaulting to
 * empty.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbRecordingDetails(
    val id: String,
    val title: String? = null,
    val genres: List<MbGenre> = emptyList(),
    val tags: List<MbTag> = emptyList(),
    val relations: List<MbRelation> = emptyList()
)
