package com.pelvefen.music.backup

import unnamed.JsonSerializable

/**
 * All three fields are required strings; value is kept as text whatever type says.
 */
@JsonSerializable(generateAdapter = true)
data class PreferenceEntry(
    val key: String,
    val type: String,
    val value: String,
)
