package unnamed

/**
 * Room DAO of Database, from Database.playlistDao(). No caller uses a member of it yet.
 */
interface PlaylistDao
