package unnamed

import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.ShuffleMode
import com.pelvefen.music.models.Song
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The player state the screens show (one per process): the queue, the current song and shuffle
 * follow QueueState (App's SettingsSyncBlock keeps them in step); the service sets whether it plays
 * and the position and duration in milliseconds.
 */
class EqualizerStateKey {
    val queue = MutableStateFlow<List<QueueSong>>(emptyList())
    val song = MutableStateFlow<Song>(SongDefaults.EMPTY_SONG)
    val shuffle = MutableStateFlow(ShuffleMode.NONE)
    val playing = MutableStateFlow(false)
    val position = MutableStateFlow(0L)
    val duration = MutableStateFlow(0L)

    /** The audio session of the service's active engine, -1 without one. */
    val audioSessionId = MutableStateFlow(-1)

    /** The service reads whether it plays under playbackState and the song as currentSong. */
    val playbackState: EqualizerStateKey
        get() = this

    val currentSong: MutableStateFlow<Song>
        get() = song

    /** Takes the queue, current song and shuffle mode from a published queue snapshot. */
    fun follow(snapshot: QueueSnapshot) {
        queue.value = snapshot.queue
        song.value = snapshot.queue.getOrNull(snapshot.position)?.song ?: SongDefaults.EMPTY_SONG
        shuffle.value = snapshot.shuffleMode
    }
}
