package unnamed

/**
 * Room DAO of Database, from Database.albumDao(). No caller uses a member of it yet.
 */
interface AlbumDao
