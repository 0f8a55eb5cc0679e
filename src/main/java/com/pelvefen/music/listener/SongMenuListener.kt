package com.pelvefen.music.listener

import com.pelvefen.music.models.Song

/** Told of a tap on a song row's menu button. */
interface SongMenuListener {
    fun onSongMenuClick(song: Song)
}
