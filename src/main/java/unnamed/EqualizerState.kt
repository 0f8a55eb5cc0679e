package unnamed

import android.content.ServiceConnection
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.TimerState
import com.pelvefen.music.service.MusicService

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

    /** The playing song as live data, for the screens that show it. */
    @JvmStatic
    val current: LiveData<Song> by lazy { stateKey.song.asLiveData() }

    /** The listeners told when the view models' shared binding to the service connects or drops. */
    @JvmStatic
    val listeners = ListenerRegistration.Registry()

    /** The running music service, null while it is not running. */
    @JvmStatic
    val service: MusicService?
        get() = ServiceLocator.service

    /** Starts the service's sleep timer; without a running service nothing plays to stop. */
    @JvmStatic
    fun startSleepTimer(minutes: Long, fade: Boolean, finishSong: Boolean) {
        service?.startSleepTimer(minutes, fade, finishSong)
    }

    @JvmStatic
    fun stopSleepTimer() {
        service?.sleepTimer?.stop()
    }

    @JvmStatic
    fun timerState(): TimerState = service?.sleepTimer?.state ?: TimerState.STOPPED

    /** The sleep timer's time left in ms. */
    @JvmStatic
    fun remainingTime(): Long = service?.sleepTimer?.remainingMillis?.get() ?: 0L
}
