package unnamed

import android.util.Log
import com.pelvefen.music.rest.itunes.models.ItunesTrack
import com.pelvefen.music.rest.musicbrainz.models.MbRecording

/**
 * Searches the metadata services for a track: iTunes, MusicBrainz and Last.fm, in that order. A
 * service that fails is left out; when all of them fail, the first failure is thrown.
 */
class MetadataSearch {

    suspend fun fetch(seed: TagSeed): List<TagResult> {
        val results = ArrayList<TagResult>()
        var failure: Exception? = null
        val searches: List<suspend (TagSeed) -> List<TagResult>> = listOf(::searchItunes, ::searchMusicBrainz, ::searchLastFm)
        for (search in searches) {
            try {
                results.addAll(search(seed))
            } catch (e: Exception) {
                Log.w("MetadataSearch", "A metadata search failed", e)
                if (failure == null) failure = e
            }
        }
        if (results.isEmpty() && failure != null) throw failure
        return results
    }

    private suspend fun searchItunes(seed: TagSeed): List<TagResult> =
        MetadataServices.itunes().searchSongs(listOf(seed.artist, seed.title).joinToString(" ").trim(), LIMIT)
            .results.map(::fromItunes)

    private fun fromItunes(track: ItunesTrack): TagResult = TagResult(
        SourceProvider.ITUNES, null, track.trackName, track.artistName, track.collectionName,
        track.collectionArtistName, track.releaseDate?.take(4), track.trackNumber?.toString(),
        track.discNumber?.toString(), track.primaryGenreName.orEmpty(), "",
    )

    private suspend fun searchMusicBrainz(seed: TagSeed): List<TagResult> {
        val query = buildString {
            append("recording:\"").append(seed.title).append('"')
            if (seed.artist.isNotBlank()) append(" AND artist:\"").append(seed.artist).append('"')
            if (!seed.album.isNullOrBlank()) append(" AND release:\"").append(seed.album).append('"')
        }
        return MetadataServices.musicBrainz().searchRecordings(query, LIMIT).recordings.map(::fromMusicBrainz)
    }

    private fun fromMusicBrainz(recording: MbRecording): TagResult {
        val release = recording.releases.firstOrNull()
        val medium = release?.media?.firstOrNull()
        return TagResult(
            SourceProvider.MUSICBRAINZ, recording.id, recording.title,
            recording.artistCredit.joinToString("") { (it.name ?: it.artist?.name).orEmpty() + it.joinphrase.orEmpty() },
            release?.title,
            release?.artistCredit?.joinToString("") { (it.name ?: it.artist?.name).orEmpty() + it.joinphrase.orEmpty() },
            (recording.firstReleaseDate ?: release?.date)?.take(4),
            medium?.tracks?.firstOrNull()?.number,
            medium?.position?.toString(),
        )
    }

    private suspend fun searchLastFm(seed: TagSeed): List<TagResult> =
        MetadataServices.lastFm().searchTrack(seed.artist, seed.title, LIMIT).results?.trackmatches?.track.orEmpty()
            .map { TagResult(SourceProvider.LASTFM, it.mbid, it.name, it.artist, null, null, null, null, null) }

    companion object {
        private const val LIMIT = 10
    }
}
