package unnamed

/**
 * Room DAO of Database for song affinity (song_affinity).
 */
interface PlaylistSource
