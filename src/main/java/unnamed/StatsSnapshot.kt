package unnamed

import com.pelvefen.music.models.Song

/** A song of the listening stats with its plays in the range. */
data class SongPlays(val song: Song, val plays: Int, val playedMs: Long)

/** An artist of the listening stats with the plays of their songs in the range. */
data class ArtistPlays(val name: String, val plays: Int)

/**
 * The listening stats of one range: time listened, plays, the distinct songs played, and the most
 * played songs and artists.
 */
data class StatsSnapshot(
    val range: StatsRange,
    val totalMinutes: Int,
    val plays: Int,
    val songCount: Int,
    val topSongs: List<SongPlays>,
    val topArtists: List<ArtistPlays>,
)
