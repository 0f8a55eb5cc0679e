package unnamed

import com.pelvefen.music.models.Song

/**
 * The screens' way to play: the songs become the service's queue, from startIndex. Nothing
 * happens while the service is not running.
 */
object QueueManager {
    @JvmStatic
    @JvmOverloads
    fun play(songs: List<Song>, startIndex: Int = 0, startPlaying: Boolean = true, origin: String? = null) {
        EqualizerState.service?.openQueue(songs, startIndex, startPlaying, origin)
    }

    @JvmStatic
    @JvmOverloads
    fun playSongs(songs: List<Song>, startIndex: Int = 0, startPlaying: Boolean = true) {
        play(songs, startIndex, startPlaying, null)
    }

    /** The songs play after the current one (next) or at the end of the queue. */
    @JvmStatic
    fun addToQueue(songs: List<Song>, next: Boolean) {
        EqualizerState.service?.addToQueue(songs, next)
    }
}

/** Plays songs from position (PlaylistDetailFragment). */
fun playSongs(songs: List<Song>, position: Int, startPlaying: Boolean = true) {
    QueueManager.play(songs, position, startPlaying, null)
}
