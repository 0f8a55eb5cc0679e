package unnamed

import com.pelvefen.music.database.Database
import com.pelvefen.music.fragments.stats.ListeningStatsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The listening-stats blocks, by kind: 2 reads the stats of a range from the play events of
 * [target]'s database.
 */
class StatsLambda(
    private val kind: Int,
    private val completion: Any?,
    private val target: Any,
) : suspend (StatsRange) -> StatsSnapshot {

    override suspend fun invoke(range: StatsRange): StatsSnapshot = when (kind) {
        2 -> withContext(Dispatchers.IO) { load((target as ListeningStatsViewModel).repository, range) }
        else -> throw IllegalStateException("StatsLambda kind $kind")
    }

    private fun load(database: Database, range: StatsRange): StatsSnapshot {
        val songsByPath = database.songDao().getAll().associateBy { it.path }
        val counted = ArrayList<SongPlays>()
        var plays = 0
        var playedMs = 0L
        database.openHelper.readableDatabase.query(
            "SELECT song_path, COUNT(*), SUM(played_ms) FROM play_event WHERE started_at >= ? GROUP BY song_path",
            arrayOf<Any?>(range.since(System.currentTimeMillis())),
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val count = cursor.getInt(1)
                val ms = cursor.getLong(2)
                plays += count
                playedMs += ms
                // Plays of songs no longer in the library still count towards the totals.
                songsByPath[cursor.getString(0)]?.let { counted.add(SongPlays(it, count, ms)) }
            }
        }
        val topSongs = counted.sortedWith(compareByDescending<SongPlays> { it.plays }.thenByDescending { it.playedMs }).take(TOP)
        val topArtists = counted.groupBy { it.song.artistName }
            .map { (name, songs) -> ArtistPlays(name, songs.sumOf { it.plays }) }
            .sortedByDescending { it.plays }
            .take(TOP_ARTISTS)
        return StatsSnapshot(range, (playedMs / 60_000L).toInt(), plays, counted.size, topSongs, topArtists)
    }

    companion object {
        private const val TOP = 10
        /** One per chart colour of the stats screen. */
        private const val TOP_ARTISTS = 6
    }
}
