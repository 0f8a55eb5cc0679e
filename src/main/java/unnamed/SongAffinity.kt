package unnamed

/**
 * A row of song_affinity: how much the listener likes a song, by its id.
 */
data class SongAffinity(val songId: String, val score: Float)
