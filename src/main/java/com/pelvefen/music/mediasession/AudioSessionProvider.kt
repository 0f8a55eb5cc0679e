package com.pelvefen.music.mediasession

import unnamed.EqualizerState

/** The audio session of the playing engine, as the player state store holds it. */
object AudioSessionProvider {
    @JvmStatic
    val audioSessionId: Int
        get() = EqualizerState.stateKey.audioSessionId.value
}
