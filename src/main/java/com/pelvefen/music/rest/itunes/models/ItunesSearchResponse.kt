package com.pelvefen.music.rest.itunes.models

import com.squareup.moshi.JsonClass

/** iTunes search response carrying album results. */
@JsonClass(generateAdapter = true)
data class ItunesSearchResponse(
    val resultCount: Int = 0,
    val results: List<ItunesAlbum> = emptyList(),
)
