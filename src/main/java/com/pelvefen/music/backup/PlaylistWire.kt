/*
 * Holds one playlist's id, name, favorite flag and updated time as text.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistWire(
    val id: Int,
    val name: String,
    val isFavorite: Boolean,
    val updatedTime: String,
)
