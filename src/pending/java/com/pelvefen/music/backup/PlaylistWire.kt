package com.pelvefen.music.backup

import unnamed.JsonSerializable

/**
 * Every field is required; updatedTime stays raw text and is never parsed.
 */
@JsonSerializable(generateAdapter = true)
data class PlaylistWire(
    val id: Int,
    val name: String,
    val isFavorite: Boolean,
    val updatedTime: String,
)
