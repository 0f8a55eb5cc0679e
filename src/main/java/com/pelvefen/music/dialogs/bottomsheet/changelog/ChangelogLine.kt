package com.pelvefen.music.dialogs.bottomsheet.changelog

import com.squareup.moshi.JsonClass
import unnamed.ChangelogTag

/**
 * One changelog line: its tag, its text, and hl, which defaults to false.
 */
@JsonClass(generateAdapter = true)
data class ChangelogLine(
    val tag: ChangelogTag,
    val text: String,
    val hl: Boolean = false,
)
