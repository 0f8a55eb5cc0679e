package unnamed

import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.models.Song
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The playing queue (one per process). The service changes it under the object's lock, takes a
 * snapshot there and publishes the snapshot after leaving the lock; readers follow state.
 */
class QueueState {
    var queue: MutableList<QueueSong> = ArrayList()

    /** The queue in the order it was opened, which turning shuffle off restores. */
    var originalQueue: List<QueueSong> = emptyList()

    var position = -1
    var repeatMode = RepeatMode.NONE
    var shuffleMode = ShuffleMode.NONE

    private var nextUniqueId = 0L

    val state = MutableStateFlow(QueueSnapshot(emptyList(), emptyList(), -1, RepeatMode.NONE, ShuffleMode.NONE))

    /** Wraps each song as a queue entry with its own id, so a song can stand in the queue twice. */
    fun toQueueSongs(songs: List<Song>): List<QueueSong> = songs.map { QueueSong(it, nextUniqueId++) }

    /** Puts songs right after the playing entry (next) or at the end of the queue. */
    fun insert(songs: List<Song>, next: Boolean) {
        val added = toQueueSongs(songs)
        queue.addAll(if (next) position + 1 else queue.size, added)
        originalQueue = originalQueue + added
    }

    fun isAtLastPosition(): Boolean = position == queue.size - 1

    /** Shuffles the queue with the current entry moved to the front, where playback stays. */
    fun shuffle() {
        val current = queue.getOrNull(position)
        val others = queue.filterIndexed { index, _ -> index != position }.shuffled()
        queue = ArrayList<QueueSong>(queue.size).apply {
            if (current != null) add(current)
            addAll(others)
        }
        if (current != null) position = 0
    }

    fun snapshot(): QueueSnapshot = QueueSnapshot(ArrayList(queue), originalQueue, position, repeatMode, shuffleMode)

    fun publish(snapshot: QueueSnapshot) {
        state.value = snapshot
    }

    /** Takes over a saved queue (QueueHost restores it at start); entry ids continue after it. */
    fun restore(saved: QueueSnapshot) {
        queue = ArrayList(saved.queue)
        originalQueue = saved.originalQueue
        position = saved.position
        repeatMode = saved.repeatMode
        shuffleMode = saved.shuffleMode
        nextUniqueId = (saved.queue + saved.originalQueue).maxOfOrNull { it.uniqueId + 1 } ?: 0L
    }
}
