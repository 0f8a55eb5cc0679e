package unnamed

import androidx.lifecycle.LiveData
import com.pelvefen.music.models.NowPlayingTheme

/**
 * The settings the player sheet follows (implemented by AppSettings).
 */
interface Preferences {
    fun nowPlayingThemeLiveData(): LiveData<NowPlayingTheme>

    fun queueAttachedLiveData(): LiveData<Boolean>

    fun isQueueAttached(): Boolean
}
