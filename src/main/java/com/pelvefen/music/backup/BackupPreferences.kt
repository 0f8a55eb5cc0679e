/*
 * Holds the backed-up preference entries; when none are given, the list defaults to empty.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupPreferences(
    val entries: List<PreferenceEntry> = emptyList()
)
