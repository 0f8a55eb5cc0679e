package unnamed

/**
 * Room DAO of Database, from Database.playlistSource(). The affinity calls of the recommendation
 * workers (session stats, skip signals, mutations, artist affinities) read tables that are not
 * among Database's twelve; they wait for that part's schema.
 */
interface PlaylistSource
