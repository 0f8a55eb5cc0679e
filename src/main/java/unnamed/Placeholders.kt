package unnamed

import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song

/**
 * The song that stands for "no song" (id -1) and the queue entry that holds it.
 */
object Placeholders {
    @JvmField
    val EMPTY_SONG: Song = Song()

    @JvmField
    val EMPTY_QUEUE_SONG = QueueSong(EMPTY_SONG, -1L)
}
