package unnamed

import com.pelvefen.music.models.Song

/** What the playlist page's rows ask of the page (ArtistsListPresenter). */
interface PlaylistDetailListener {
    /** Plays songs from position; source says which list they come from. */
    fun onPlaySongs(songs: ArrayList<Song>, position: Int, source: PlaySource)
}

/** The list a play started from. */
enum class PlaySource {
    PLAYLIST,
}
