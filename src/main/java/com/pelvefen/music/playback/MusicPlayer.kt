package com.pelvefen.music.playback

import com.pelvefen.music.models.Song
import unnamed.PlaybackQueue

/** The older static face of playback, as the older helpers call it. */
object MusicPlayer {
    /** Takes the song out of the playing queue (the playing entry keeps playing). */
    @JvmStatic
    fun removeFromQueue(song: Song?) {
        if (song != null) PlaybackQueue.remove(listOf(song))
    }
}
