package unnamed

import com.pelvefen.music.models.Song

/**
 * The song table: the library as the last scan left it.
 */
interface SongDao {
    fun getAll(): List<Song>

    fun getSongsImmediate(): List<Song>

    fun insertAll(songs: List<Song>)

    fun delete(songs: List<Song>)
}
