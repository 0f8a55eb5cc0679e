package unnamed

import com.pelvefen.music.service.MusicService

/**
 * The SYSTEM engine: the platform MediaPlayer, driven by MusicPlayer.
 */
class SystemEngineFactory : PlaybackEngineFactory {
    override fun create(service: MusicService): PlaybackQueue = MusicPlayer(service)
}
