/*
 * Models a data array of albums whose optional title and artist default to null, the array itself
 * defaulting to empty.
 */
package com.pelvefen.music.rest.deezer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeezerArtistAlbumResponse(
        val data: List<Album> = emptyList()
) {

    @JsonClass(generateAdapter = true)
    data class Album(
            val title: String? = null,
            val artist: DeezerResponse.Data? = null
    )
}
