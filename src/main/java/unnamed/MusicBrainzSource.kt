package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Completes a MusicBrainz record with the recording's genres and the composer of its work. */
class MusicBrainzSource {
    suspend fun enrich(result: TagResult): TagResult = withContext(Dispatchers.IO) {
        val id = result.id ?: return@withContext result
        val api = MetadataServices.musicBrainz()
        val details = api.recording(id)
        val genre = details.genres.maxByOrNull { it.count ?: 0 }?.name
            ?: details.tags.firstOrNull()?.name.orEmpty()
        val workId = details.relations.firstOrNull { it.work != null }?.work?.id
        val composer = workId?.let { work ->
            api.work(work).relations.filter { it.type == "composer" }.mapNotNull { it.artist?.name }.joinToString(", ")
        }.orEmpty()
        result.copy(genre = genre.ifBlank { result.genre }, composer = composer.ifBlank { result.composer })
    }
}
