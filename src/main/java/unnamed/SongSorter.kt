package unnamed

import com.pelvefen.music.models.Song

/** Orders of songs the app's lists share. */
object SongSorter {
    /** Album by album, each in disc and track order (reversed when not ascending). */
    @JvmStatic
    fun sort(songs: List<Song>, ascending: Boolean): List<Song> {
        val sorted = songs.sortedWith(
            compareBy<Song>({ it.albumName.lowercase() }, { it.albumArtist.lowercase() }, { it.discNumber }, { it.trackNumber }, { it.title.lowercase() })
        )
        return if (ascending) sorted else sorted.reversed()
    }
}
