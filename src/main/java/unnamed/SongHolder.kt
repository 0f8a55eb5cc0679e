package unnamed

import com.pelvefen.music.models.Song

/** An item that stands for one song (its menu is the song's). */
interface SongHolder {
    val song: Song
}
