package unnamed

import com.pelvefen.music.models.Song

/** A named group of songs offered as a target (id, title, songs), as TrackListAdapter lists it. */
class SongSection(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val songs: List<Song>,
)
