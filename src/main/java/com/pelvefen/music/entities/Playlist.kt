package com.pelvefen.music.entities

/** A row of the older PlaylistDatabase's Playlist table: its songs kept as a list of song ids. */
data class Playlist @JvmOverloads constructor(val id: Int, val name: String, val songIds: ArrayList<Int>, val isFavorite: Boolean = false)
