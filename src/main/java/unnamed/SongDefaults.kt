package unnamed

import com.pelvefen.music.models.Song

/**
 * The empty song: id -1 and blank fields. Stands in where no song is loaded or playing.
 */
object SongDefaults {
    @JvmField
    val EMPTY = Song()

    @JvmField
    val EMPTY_SONG = EMPTY

    @JvmField
    val current = EMPTY
}
