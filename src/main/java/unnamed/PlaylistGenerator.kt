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

    /**
     * Up to MAX_SONGS songs with the lowest affinity, songs never scored first. Affinity rows name
     * a song by its id or its path.
     */
    @JvmStatic
    fun rarelyPlayed(affinityDao: PlaylistSource, songsByPath: Map<String, Song>): List<Song> {
        val scores = HashMap<String, Float>()
        for (affinity in affinityDao.getAllSongAffinitiesImmediate()) {
            scores[affinity.songId] = affinity.score
        }
        return songsByPath.values
            .sortedBy { scores[it.id.toString()] ?: scores[it.path] ?: Float.NEGATIVE_INFINITY }
            .take(MAX_SONGS)
    }
}
