package unnamed

import com.pelvefen.music.backup.PlayEventWire

/**
 * Room DAO of Database, from Database.playlistSource(). The affinity calls of the recommendation
 * workers (session stats, skip signals, mutations, artist affinities) read tables that are not
 * among Database's twelve; they wait for that part's schema.
 */
interface PlaylistSource {
    fun getAllSongAffinitiesImmediate(): List<SongAffinity>

    /** Records one listening event in play_event. */
    fun insertEvent(event: PlayEventWire)
}
