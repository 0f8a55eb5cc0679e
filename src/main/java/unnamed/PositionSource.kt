package unnamed

import com.pelvefen.music.service.MusicService

/**
 * The service's playback position in ms, -1 without an engine.
 */
class PositionSource(private val service: MusicService) {
    fun position(): Long = service.playbackPosition.toLong()
}
