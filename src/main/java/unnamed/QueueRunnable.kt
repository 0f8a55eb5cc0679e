package unnamed

import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService

/**
 * Opens a generated song list (kind 7) in the given shuffle mode and plays it. A null list,
 * from an unknown playlist type, opens nothing.
 */
class QueueRunnable(
    private val list: List<*>?,
    private val shuffleMode: ShuffleMode?,
    private val service: MusicService,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val songs = list as List<Song>? ?: return
                if (shuffleMode != null) {
                    val state = service.queueState
                    val changed =
                        synchronized(state) {
                            val old = state.shuffleMode
                            state.shuffleMode = shuffleMode
                            old != shuffleMode
                        }
                    if (changed) {
                        service.notifyChange("com.example.music.shufflemodechanged")
                    }
                }
                service.openQueue(songs, 0, true, null)
            }
        }
    }
}
