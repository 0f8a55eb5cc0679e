package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.pelvefen.music.library.PlaylistRepository
import com.pelvefen.music.models.Playlist

/** The device (MediaStore) playlists, read off the main thread through PlaylistRepository. */
class ExternalPlaylistRepository(private val context: Context) {
    val playlists: LiveData<List<Playlist>>
        get() = buildSourceMap { PlaylistRepository.INSTANCE.getAllPlaylists(context) }
}
