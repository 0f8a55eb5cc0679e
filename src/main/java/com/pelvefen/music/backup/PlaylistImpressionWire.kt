/*
 * Records one display of a playlist and its outcome; only openedAt is nullable.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistImpressionWire(
    val playlistType: String,
    val shownAt: Long,
    val opened: Boolean,
    val openedAt: Long?,
    val tracksCompletedFromHere: Int,
    val tracksSkippedFromHere: Int,
)
