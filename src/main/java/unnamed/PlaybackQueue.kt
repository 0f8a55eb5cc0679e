package unnamed

import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService

/**
 * A playback engine as MusicService drives it. The engine implements the first group; the
 * service-side names below default to them.
 */
interface PlaybackQueue {
    fun setSpeed2(speed: Float)

    fun setPitch2(pitch: Float)

    fun setVolumeScale(scale: Float)

    fun prepareNext(nextSong: Song?)

    fun play(withFade: Boolean): Boolean

    fun isPlaying(): Boolean

    fun seekTo(pos: Int): Int

    fun load(song: Song, startPosition: Int, play: Boolean?): Boolean

    fun pause(onComplete: MusicServiceCommand): Boolean

    fun setMasterGain(gain: Float)

    fun setCrossfadeDuration(durationMs: Int)

    fun setReplayGain(gain: Float)

    fun setLoudnessGain(gainDb: Int)

    fun getAudioSessionId(): Int

    fun getDuration(): Int

    fun isFadingOut(): Boolean

    fun position(): Int

    fun release()

    fun stop()

    fun isPrepared(): Boolean

    fun getCapabilities(): PlayerCapabilities

    fun getEventFlow(): EventFlow

    fun audioSessionId(): Int = getAudioSessionId()

    fun capabilities(): PlayerCapabilities? = getCapabilities()

    fun setNextSong(song: Song?) = prepareNext(song)

    fun start(withFade: Boolean) {
        play(withFade)
    }

    /**
     * A pause counts as pending while its fade-out runs.
     */
    fun isPausePending(): Boolean = isFadingOut()

    fun setSpeed(speed: Float) = setSpeed2(speed)

    fun setPitch(pitch: Float) = setPitch2(pitch)

    /**
     * Engines without a fade of their own use their crossfade duration for play and pause fades,
     * so the default keeps it.
     */
    fun setFadeDuration(durationMs: Int) {}

    /**
     * Engines that read the gapless setting themselves when the next song is handed over ignore
     * this.
     */
    fun setGapless(enabled: Boolean) {}

    fun restoreState(song: Song, position: Int, playing: Boolean) {
        load(song, position, playing)
    }

    companion object {
        /** The running music service, null while it is not running. */
        @JvmStatic
        val service: MusicService?
            get() = ServiceLocator.service

        /**
         * The equalizer was turned on or off: the running service's engine takes the equalizer
         * state again.
         */
        @JvmStatic
        fun resetQueue() {
            ServiceLocator.service?.syncEqualizer()
        }

        /**
         * mask marks the optional arguments left out. The only one is the start position, which
         * then is the start of the song.
         */
        @JvmStatic
        fun open(engine: PlaybackQueue, song: Song, playWhenReady: Boolean?, mask: Int): Boolean =
            engine.load(song, 0, playWhenReady)

        /** Puts the songs among items at the end of the playing queue. */
        @JvmStatic
        fun addAll(items: List<Any?>) {
            val state = EqualizerState.queueState
            val snapshot = synchronized(state) {
                state.queue.addAll(state.toQueueSongs(items.filterIsInstance<Song>()))
                state.snapshot()
            }
            state.publish(snapshot)
            queueChanged()
        }

        /** Moves the queue entry at from to to; the playing entry stays the one playing. */
        @JvmStatic
        fun move(from: Int, to: Int) {
            val state = EqualizerState.queueState
            val snapshot = synchronized(state) {
                if (from !in state.queue.indices || to !in state.queue.indices) return
                val current = state.queue.getOrNull(state.position)
                state.queue.add(to, state.queue.removeAt(from))
                state.position = state.queue.indexOf(current)
                state.snapshot()
            }
            state.publish(snapshot)
            queueChanged()
        }

        /** Takes the entry at pos out of the playing queue, unless it is the one playing. */
        @JvmStatic
        fun removeAt(pos: Int) {
            val state = EqualizerState.queueState
            val snapshot = synchronized(state) {
                if (pos !in state.queue.indices || pos == state.position) return
                state.queue.removeAt(pos)
                if (pos < state.position) state.position--
                state.snapshot()
            }
            state.publish(snapshot)
            queueChanged()
        }

        /** The running service announces the changed queue and hands its engine the new next song. */
        private fun queueChanged() {
            ServiceLocator.service?.run {
                notifyMetaChanged("com.example.music.queuechanged")
                prepareNext()
            }
        }

        /** Takes the songs among items out of the playing queue; the current entry keeps playing. */
        @JvmStatic
        fun remove(items: List<Any?>) {
            val state = EqualizerState.queueState
            val snapshot = synchronized(state) {
                val current = state.queue.getOrNull(state.position)
                state.queue.removeAll { it != current && items.contains(it.song) }
                state.position = state.queue.indexOf(current)
                state.snapshot()
            }
            state.publish(snapshot)
            queueChanged()
        }
    }
}
