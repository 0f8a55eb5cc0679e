package unnamed

import com.pelvefen.music.models.Song

/** A screen that lists songs: the ones it shows now. */
interface SongListProvider {
    fun currentSongs(): List<Song>
}
