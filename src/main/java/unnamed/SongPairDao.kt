package unnamed

/**
 * Room DAO of Database for the songs of each playlist (playlist_songs): a song path at each
 * position.
 */
interface SongPairDao {
    /** The playlist's song paths in position order. */
    fun loadPairs(playlistId: Int): List<String>

    fun deleteByIds(playlistId: Int, positions: List<Int>)
}
