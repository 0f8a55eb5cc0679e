package com.pelvefen.music.playback

import com.pelvefen.music.models.Song
import unnamed.QueueManager

/** The older screens' play buttons, over the queue. */
object PlaybackHelper {
    fun playSongs(songs: List<Song>) = QueueManager.play(songs)

    /** The songs in random order; the queue is always replaced, whatever [overrideSongs] says. */
    fun shuffleSongs(songs: List<Song>, overrideSongs: Boolean) = QueueManager.play(songs.shuffled())

    fun playFrom(songs: List<Song>, position: Int, startPlaying: Boolean) =
        QueueManager.play(songs, position, startPlaying)
}
