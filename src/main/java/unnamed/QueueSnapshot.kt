package unnamed

import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode

/** A copy of the queue's state that QueueState publishes. */
data class QueueSnapshot(
    val queue: List<QueueSong>,
    val originalQueue: List<QueueSong>,
    val position: Int,
    val repeatMode: RepeatMode,
    val shuffleMode: ShuffleMode,
)
