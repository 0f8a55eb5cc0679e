package unnamed

import com.pelvefen.music.models.Song

/** An item that stands for a genre-like group of songs: a name and its songs. */
interface GenreHolder {
    val name: String
    val songs: List<Song>
}
