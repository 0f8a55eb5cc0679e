package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.pelvefen.music.App
import com.pelvefen.music.models.RepeatMode
import com.pelvefen.music.models.ShuffleMode

/**
 * The player controls' shuffle, repeat and skip buttons: their on/off state from the queue, and
 * their commands to the service.
 */
class PlayerControlsViewModel(application: Application) : AndroidViewModel(application) {
    private val queue = (application as App).queueState.state.asLiveData()

    val shuffleState: LiveData<Boolean> = queue.map { it.shuffleMode == ShuffleMode.SHUFFLE }

    val repeatState: LiveData<Boolean> = queue.map { it.repeatMode != RepeatMode.NONE }

    fun toggleShuffle() = PlayerTransport.sendAction("com.example.music.toggleshuffle")

    /** Steps NONE, ALL, THIS and back to NONE. */
    fun toggleRepeat() = PlayerTransport.sendAction("com.example.music.cyclerepeat")

    fun skipToNext() {
        PlayerTransport.controls()?.skipToNext()
    }

    /** Restarts the song after its first two seconds, else goes to the one before (the service's rule). */
    fun skipToPrevious() {
        PlayerTransport.controls()?.skipToPrevious()
    }
}
