package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Completes a Last.fm record with the track's album and its top tag as the genre. */
class LastFmSourceHolder {
    suspend fun enrich(result: TagResult): TagResult = withContext(Dispatchers.IO) {
        val artist = result.artist ?: return@withContext result
        val title = result.title ?: return@withContext result
        val track = MetadataServices.lastFm().trackInfo(artist, title).track ?: return@withContext result
        result.copy(
            album = result.album ?: track.album?.title,
            genre = track.toptags?.tag?.firstOrNull()?.name ?: result.genre,
        )
    }
}
