package unnamed

/**
 * Room DAO of Database for artists.
 */
interface ArtistDao
