/*
 * Wraps the data array of DeezerAlbum items, defaulting to an empty list.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeezerAlbumSearchResponse(
        val data: List<DeezerAlbum> = emptyList()
)
