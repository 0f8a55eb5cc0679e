package unnamed

import android.support.v4.media.MediaBrowserCompat
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService

/**
 * The genre groups of the media-browser tree, one per genre a song names, sorted by name.
 */
class GenresRootProvider(private val service: MusicService) {
    fun groups(parentId: String, songs: List<Song>): List<MediaBrowserCompat.MediaItem> {
        val genres = LinkedHashSet<String>()
        for (song in songs) {
            genres.addAll(song.genres.ifEmpty { listOf(song.genre) })
        }
        genres.removeAll { it.isBlank() }
        return genres.sortedWith(String.CASE_INSENSITIVE_ORDER).map { MediaItems.group("$parentId$it/", it, null) }
    }
}
