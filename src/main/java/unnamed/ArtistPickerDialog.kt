package unnamed

import com.pelvefen.music.R
import com.pelvefen.music.activities.main.MainActivity

/**
 * Lets the user choose among the artists that share a name (the select-artist dialog). The dialog
 * takes the id of a song with that artist (or album artist) field (ArtistViewModel) and lists the artists it names.
 */
object ArtistPickerDialog {
    @JvmStatic
    fun show(activity: MainActivity, artistName: String) {
        val song = activity.musicRepository.songCache.value.orEmpty().firstOrNull { it.artistName == artistName || it.albumArtist == artistName } ?: return
        activity.navController.navigate(R.id.action_to_selectArtistDialog, ArtistViewModel(song.id).toBundle())
    }
}
