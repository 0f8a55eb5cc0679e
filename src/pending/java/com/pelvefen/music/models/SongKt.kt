@file:JvmName("SongKt")

package com.pelvefen.music.models

import unnamed.JoinUtils

/**
 * Picks the first song with a cover. Otherwise the whole list, even an empty one, goes to the
 * fallback.
 */
fun List<Song>.coverSong(): Song = firstOrNull { it.hasCover } ?: JoinUtils.fallbackCover(this)
