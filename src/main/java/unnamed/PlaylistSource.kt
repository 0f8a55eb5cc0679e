package unnamed

/**
 * Room DAO of Database, from Database.playlistSource(). No caller uses a member of it yet.
 */
interface PlaylistSource
