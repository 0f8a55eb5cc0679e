@file:JvmName("SongKt")

package com.pelvefen.music.models

/**
 * Picks the first song with a cover. Otherwise the first song, or null for an empty list.
 */
fun List<Song>.coverSong(): Song? = firstOrNull { it.hasCover } ?: firstOrNull()
