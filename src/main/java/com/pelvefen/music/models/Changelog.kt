/*
 * Moshi JSON model for one release entry: version, date, channel, change lines.
 */
package com.pelvefen.music.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Changelog(
    val version: String,
    val date: String,
    val channel: String,
    val changelog: List<String>
)
