/*
 * Work record holding an id, a nullable title and a relations list that defaults to empty.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MbWorkDetails(
    val id: String,
    val title: String? = null,
    val relations: List<MbRelation> = emptyList(),
)
