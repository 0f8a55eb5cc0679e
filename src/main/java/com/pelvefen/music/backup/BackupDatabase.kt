/*
 * Holds the backed-up records as five lists. Every list defaults to empty, so a backup missing a
 * key reads as having no rows.
 */
package com.pelvefen.music.backup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackupDatabase(
    val playlists: List<PlaylistWire> = emptyList(),
    val playlistSongs: List<PlaylistSongWire> = emptyList(),
    val pinned: List<PinnedItemWire> = emptyList(),
    val playEvents: List<PlayEventWire> = emptyList(),
    val playlistImpressions: List<PlaylistImpressionWire> = emptyList()
)
