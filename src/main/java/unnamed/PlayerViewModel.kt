package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.pelvefen.music.App
import com.pelvefen.music.models.QueueSong
import com.pelvefen.music.models.Song

/**
 * The player state a screen shows beside its own: the queue (the drawer counts it) and the song a
 * sheet or row is about (setSong).
 */
class PlayerViewModel(application: Application) : AndroidViewModel(application) {
    val queueFlow: LiveData<List<QueueSong>> = (application as App).playerStateStore.queue.asLiveData()

    val song = MutableLiveData<Song>()

    fun setSong(song: Song) {
        this.song.value = song
    }
}
