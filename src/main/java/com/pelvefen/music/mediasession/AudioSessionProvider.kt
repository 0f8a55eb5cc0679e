package com.pelvefen.music.mediasession

import com.pelvefen.music.models.Song
import unnamed.EqualizerState
import unnamed.QueueManager

/** The audio session of the playing engine, as the player state store holds it. */
object AudioSessionProvider {
    @JvmStatic
    val audioSessionId: Int
        get() = EqualizerState.stateKey.audioSessionId.value

    /** The song playing now. */
    @JvmStatic
    fun getCurrent(): com.pelvefen.music.models.Song = EqualizerState.currentSong()

    /** The playing session takes the current song's tags again (after they were edited). */
    @JvmStatic
    fun refresh() {
        EqualizerState.service?.updateMetadata()
    }

    /** The older list screens' tap: the songs play from position. */
    @JvmStatic
    fun setSelected(songs: List<Song>, position: Int, startPlaying: Boolean) = QueueManager.play(songs, position, startPlaying)
}
