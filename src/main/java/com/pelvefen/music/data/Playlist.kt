package com.pelvefen.music.data

import com.pelvefen.music.models.Song

/** A playlist with its songs, as the playlist rows show it. */
data class Playlist(val id: Int, val title: String, val songs: List<Song> = emptyList())
