package unnamed

import androidx.navigation.NavController
import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity
import com.pelvefen.music.models.Playlist

/** What can save playlists to files and give them artwork (the activity hosting the playlist page). */
interface IPlaylistSaver {
    /** Writes the playlists out as playlist files. */
    fun savePlaylists(playlists: List<Playlist>)

    /** Lets the user pick the playlist's artwork. */
    fun chooseArtwork(playlist: Playlist)
}

/** Carries out a playlist menu's actions on playlists: saving them as files, choosing the artwork. */
class OverflowMenuHandler {
    fun handle(
        playlists: List<Playlist>,
        itemId: Int,
        activity: MainActivity,
        saver: IPlaylistSaver,
        navController: NavController,
    ) {
        when (itemId) {
            R.id.save_as_file -> saver.savePlaylists(playlists)
            R.id.choose_artwork -> playlists.firstOrNull()?.let { saver.chooseArtwork(it) }
        }
    }
}
