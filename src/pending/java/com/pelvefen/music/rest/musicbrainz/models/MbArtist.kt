package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import unnamed.JsonClass
import unnamed.JsonName

/**
 * id and name have no default, so the JSON must supply both.
 */
@Keep
@JsonClass(generateAdapter = true)
data class MbArtist(
    val id: String,
    val name: String,
    @JsonName(name = "sort-name")
    val sortName: String? = null,
)
