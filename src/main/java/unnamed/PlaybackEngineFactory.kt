package unnamed

import com.pelvefen.music.service.MusicService

/**
 * Creates the engine of one PlaybackEngine kind for the service.
 */
interface PlaybackEngineFactory {
    fun create(service: MusicService): PlaybackQueue
}
