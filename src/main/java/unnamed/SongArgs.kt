package unnamed

import com.pelvefen.music.models.Song
import java.util.UUID

/**
 * Songs handed to a dialog by key: encode keeps them in keyedSongs under a new key, which the
 * dialog's arguments carry (SongDeleteDialog reads them back and drops the entry).
 */
object SongArgs {
    @JvmStatic
    fun encode(songs: List<Song?>): String {
        val key = UUID.randomUUID().toString()
        keyedSongs[key] = songs.filterNotNull()
        return key
    }
}
