package unnamed

import com.pelvefen.music.service.MusicService

/**
 * Keeps the session's song-dependent custom actions (favorite, repeat) current: update() shows
 * them for the current song, reset() takes them off when the queue is gone or playback stops.
 */
class RatingsUpdater(private val service: MusicService) {
    fun update() {
        service.mediaSessionHelper.showCustomActions = true
        service.mediaSessionHelper.updatePlaybackState()
    }

    fun reset() {
        service.mediaSessionHelper.showCustomActions = false
        service.mediaSessionHelper.updatePlaybackState()
    }
}
