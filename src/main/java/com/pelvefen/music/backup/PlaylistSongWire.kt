/*
 * Places one song path at a numbered position within a playlist id.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistSongWire(
    val playlistId: Int,
    val songPath: String,
    val position: Int,
)
