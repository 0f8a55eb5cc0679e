package unnamed

import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService

/**
 * Song lists the service generates for the play.playlist command.
 */
object PlaylistGenerator {
    const val MAX_SONGS = 100

    /**
     * Up to MAX_SONGS songs of the library in random order.
     */
    @JvmStatic
    fun random(service: MusicService, songsByPath: Map<String, Song>): List<Song> =
        songsByPath.values.shuffled().take(MAX_SONGS)
}
