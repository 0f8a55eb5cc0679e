package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.pelvefen.music.models.Song
import com.pelvefen.music.service.MusicService
import kotlinx.coroutines.flow.filterNotNull

/**
 * The library as the service reads it: the songs of the last scan, and the same songs by id and by
 * path. The values follow the music repository; they are null until the first scan has finished.
 */
class MediaLibrary(service: MusicService) {
    private val repository =
        (service.generatedComponent() as ServiceComponentImpl).singletonComponent.musicRepositoryProvider.get() as SongSourceHost

    val songs: LiveData<List<Song>> = repository.songCache.filterNotNull().asLiveData()

    val songsById: LiveData<Map<Long, Song>> = songs.map { list -> list.associateBy { it.id } }

    val songsByPath: LiveData<Map<String, Song>> = songs.map { list -> list.associateBy { it.path } }
}
