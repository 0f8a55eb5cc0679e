/*
 * Holds one preference as a key, a type label and a text value.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceEntry(
    val key: String,
    val type: String,
    val value: String,
)
