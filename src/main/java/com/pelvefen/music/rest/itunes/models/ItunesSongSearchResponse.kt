package com.pelvefen.music.rest.itunes.models

import com.squareup.moshi.JsonClass

/** iTunes search response carrying track results. */
@JsonClass(generateAdapter = true)
data class ItunesSongSearchResponse(
    val resultCount: Int = 0,
    val results: List<ItunesTrack> = emptyList(),
)
