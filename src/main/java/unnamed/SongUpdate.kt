package unnamed

import com.pelvefen.music.models.Song

/**
 * A song the scan added or changed, as it will be stored.
 */
data class SongUpdate(val song: Song)
