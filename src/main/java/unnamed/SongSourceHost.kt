package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.pelvefen.music.database.BlacklistDaoImpl
import com.pelvefen.music.database.Database
import com.pelvefen.music.loaders.MusicWorker
import com.pelvefen.music.models.AudioProperties
import com.pelvefen.music.models.MediaStoreSong
import com.pelvefen.music.models.Song
import com.pelvefen.music.models.tag.JAudioTag
import com.pelvefen.music.models.tag.TagFieldsParser
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The music repository: starts the library scan (MusicWorker), turns MediaStore rows into songs
 * with their tags, and holds the library the last scan stored.
 */
class SongSourceHost(private val appContext: Context, database: Database) : MediaRepository {

    /** The library as the last scan in this process left it or read it; null before the first scan. */
    val songCache = MutableStateFlow<List<Song>?>(null)

    val events = ScanEventBus()

    val mediaStore = MediaStoreReader()

    val filters: List<SongFilter> = listOf(BlacklistFilter(BlacklistDaoImpl(database)), DurationFilter(appContext))

    /**
     * Starts a library scan. A forced scan replaces one that is running and rewrites the library
     * even when nothing changed; otherwise a running scan is left to finish.
     */
    fun refresh(force: Boolean) {
        val request = OneTimeWorkRequestBuilder<MusicWorker>()
            .setInputData(workDataOf(FORCE_UPDATE to force))
            .build()
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            SCAN_WORK,
            if (force) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.KEEP,
            request
        )
    }

    /**
     * The song to store for one MediaStore row, or null when the stored one is still current:
     * same modification date and no tag backfill pending. Tags read from the file win over
     * MediaStore's columns; a tag the file lacks keeps MediaStore's value.
     */
    suspend fun sync(
        song: MediaStoreSong,
        existing: Map<String, Song>,
        worker: MusicWorker,
        progress: AtomicInteger,
        needsBackfill: Boolean
    ): SongUpdate? {
        val done = progress.incrementAndGet()
        val stored = existing[song.path]
        if (stored != null && stored.dateModified == song.dateModified && !needsBackfill) return null

        val tag = JAudioTag(path = song.path, duration = song.duration, fallbackWhenFileNotFound = true)
        val header = tag.audioHeader
        val artistName = tag.artist.ifBlank { song.artistName }
        val albumArtist = tag.albumArtist.ifBlank { song.albumArtistName }
        val updated = Song(
            id = song.id,
            title = tag.title.ifBlank { song.name },
            trackNumber = tag.track.toIntOrNull() ?: -1,
            trackTotal = tag.trackTotal.toIntOrNull() ?: 0,
            discNumber = tag.disc.toIntOrNull() ?: 0,
            discTotal = tag.discTotal.toIntOrNull() ?: 0,
            year = TagFieldsParser.yearOnly(tag.year).toIntOrNull() ?: -1,
            path = song.path,
            dateModified = song.dateModified,
            albumId = song.albumId,
            albumName = tag.albumName.ifBlank { song.albumName },
            artistName = artistName,
            dateAdded = song.dateAdded,
            composer = tag.composer,
            albumArtist = albumArtist,
            genre = tag.genre,
            audioProperties = AudioProperties(
                bitrate = header.bitRate.ifEmpty { "-" },
                sampleRate = header.sampleRate.ifEmpty { "-" },
                duration = song.duration,
                durationString = DateUtils.formatElapsedTime(song.duration / 1000L),
                channels = header.channels.ifEmpty { "-" },
                format = header.format.ifEmpty { "-" },
                bitsPerSample = if (header.bitsPerSample > 0) header.bitsPerSample.toString() else "-"
            ),
            artists = tag.artists.ifEmpty { listOf(artistName) },
            albumArtists = tag.albumArtists.ifEmpty { listOf(albumArtist) },
            genres = tag.genres,
            replaygainTrack = tag.replayGainTrack,
            replaygainAlbum = tag.replayGainAlbum,
            hasCover = tag.hasCover,
            releaseType = tag.releaseType.ifBlank { null }
        )
        worker.setProgress(workDataOf(PROGRESS to done))
        return SongUpdate(updated)
    }

    /** The scan's resulting library. */
    fun applyChanges(songs: List<Song>) {
        songCache.value = songs
    }

    companion object {
        const val SCAN_WORK = "library_scan"
        const val FORCE_UPDATE = "force_update"
        const val PROGRESS = "progress"
    }
}
