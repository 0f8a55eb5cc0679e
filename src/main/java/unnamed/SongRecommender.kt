package unnamed

import androidx.lifecycle.SavedStateHandle
import com.pelvefen.music.models.Song

/**
 * The tag editor view model's saved state: the arguments the editor was opened with, of which it
 * reads the audio file's path.
 */
class SongRecommender(private val handle: SavedStateHandle) {
    /** The path of the file being edited; empty when the arguments carry none. */
    fun getAudioPath(): String = handle.get<String>(KEY_PATH).orEmpty()

    /** A mix of the request's size: the songs of plays (song to play count), most played first. */
    fun buildMix(request: MixRequest, plays: Map<*, *>): List<Song> =
        plays.entries.sortedByDescending { (it.value as Number).toInt() }.map { it.key as Song }.take(request.limit)

    companion object {
        const val KEY_PATH = "path"
    }
}
