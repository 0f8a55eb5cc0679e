package unnamed

/**
 * Generated lists the service can play from the play.playlist command.
 */
enum class PlaylistType {
    RANDOM_PLAYLIST,
    ALL_SONGS_FLAT_PLAYLIST,
    RARELY_PLAYED_PLAYLIST,
    FAVORITES,
    TOP_TRACKS,
}
