package unnamed

import com.pelvefen.music.backup.PlayEventWire

/**
 * Room DAO of Database, from Database.playlistSource(): song affinities and play events, and the
 * recommendation workers' tables (session stats, artist affinities, skip signals, queued changes,
 * their own small key/value state).
 */
interface PlaylistSource {
    fun getAllSongAffinitiesImmediate(): List<SongAffinity>

    /** Records one listening event in play_event. */
    fun insertEvent(event: PlayEventWire)

    /** Empties song_affinity and artist_affinity. */
    fun clear()

    /** Every play event, oldest first, as the affinity refresh weighs it. */
    fun getRecentEvents(): List<AffinityEvent>

    fun getAllSessionStatsImmediate(): List<SongSessionStat>

    fun insertOrUpdateSessionStat(stat: SongSessionStat)

    fun insertAllSessionStats(stats: List<SongSessionStat>)

    fun deleteAllSessionStats()

    fun deleteAllSongAffinities()

    fun insertOrUpdateAllSongAffinities(affinities: List<SongAffinity>)

    fun insertOrUpdateAllArtistAffinities(affinities: List<ArtistTasteAffinity>)

    fun getPendingMutations(): List<PendingMutation>

    fun deleteMutation(mutation: PendingMutation)

    fun deleteEventById(id: Long)

    fun getAllEvents(): List<PlayEventRow>

    fun deleteAllEvents()

    fun insertAllEvents(events: List<PlayEventRow>)

    fun getAllSkipSignalsImmediate(): List<SkipSignal>

    fun deleteAllSkipSignals()

    fun insertOrUpdateAllSkipSignals(signals: List<SkipSignal>)

    /** The paths of the songs in the library (not marked deleted). */
    fun getActiveSongIds(): List<String>

    fun getMeta(key: String): String?

    fun setMetaImmediate(key: String, value: String)

    /**
     * The queue and the player's state are kept by QueuePersister in a file, not in this
     * database, so there are no rows here for songs that left the library.
     */
    fun removeUnavailableQueueSongs(activeIds: List<String>) {}

    fun cleanupInactivePlayerState(activeIds: List<String>) {}
}

/** Stores the refreshed song affinities in song_affinity. */
fun PlaylistSource.insertOrUpdateAllSongAffinities(affinities: List<SongTasteAffinity>) {
    insertOrUpdateAllSongAffinities(affinities.map { SongAffinity(it.songId, it.score.toFloat()) })
}
