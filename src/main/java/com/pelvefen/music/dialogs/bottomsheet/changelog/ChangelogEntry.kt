package com.pelvefen.music.dialogs.bottomsheet.changelog

import com.squareup.moshi.JsonClass
import unnamed.UpdateChannel

/**
 * One version's changelog: its version string, date, update channel and lines, with a
 * Moshi-generated JSON adapter.
 */
@JsonClass(generateAdapter = true)
data class ChangelogEntry(
    val version: String,
    val date: String,
    val channel: UpdateChannel,
    val items: List<ChangelogLine>,
)
