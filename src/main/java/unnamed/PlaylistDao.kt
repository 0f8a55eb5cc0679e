package unnamed

/**
 * Room DAO of Database for playlists (Playlist, playlist_songs).
 */
interface PlaylistDao
