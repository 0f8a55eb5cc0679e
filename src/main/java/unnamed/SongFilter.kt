package unnamed

import com.pelvefen.music.models.MediaStoreSong

/**
 * A rule of the library scan: a song it matches stays out of the library. reset() reads the
 * rule's current settings once per scan.
 */
interface SongFilter {
    fun reset()

    fun matches(song: MediaStoreSong): Boolean
}
