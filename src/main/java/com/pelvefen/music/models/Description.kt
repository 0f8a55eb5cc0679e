/*
 * Groups a title and subtitle with a list of songs that is empty by default.
 */
package com.pelvefen.music.models

data class Description(
    val title: String,
    val subtitle: String,
    val songs: List<Song> = mutableListOf()
)
