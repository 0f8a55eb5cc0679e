package com.pelvefen.music.mediasession

import unnamed.EqualizerState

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
}
