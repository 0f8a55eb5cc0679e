package unnamed

import android.content.ServiceConnection
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song

/**
 * Process-wide holder of the player state: App sets the store and the queue at start; the view
 * models share one binding to the music service through bindCount and connection.
 */
object EqualizerState {
    @JvmStatic
    lateinit var stateKey: EqualizerStateKey

    @JvmStatic
    lateinit var queueState: QueueState

    @JvmStatic
    var bindCount = 0

    @JvmStatic
    var connection: ServiceConnection? = null

    @JvmStatic
    fun currentSong(): Song = stateKey.song.value

    @JvmStatic
    fun getQueue(): List<QueueSong> = queueState.queue
}
