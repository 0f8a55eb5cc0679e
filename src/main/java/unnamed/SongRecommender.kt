package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The tag editor view model's saved state: the arguments the editor was opened with, of which it
 * reads the audio file's path.
 */
class SongRecommender(private val handle: SavedStateHandle) {
    /** The path of the file being edited; empty when the arguments carry none. */
    fun getAudioPath(): String = handle.get<String>(KEY_PATH).orEmpty()

    companion object {
        const val KEY_PATH = "path"
    }
}
