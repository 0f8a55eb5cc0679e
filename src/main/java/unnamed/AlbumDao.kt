package unnamed

/**
 * Room DAO of Database for albums.
 */
interface AlbumDao
