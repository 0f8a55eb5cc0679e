package unnamed

/** What the search shows: everything, or one kind of result (the filter chips). */
enum class SearchType {
    ALL,
    SONGS,
    ALBUMS,
    ARTISTS,
    ALBUM_ARTISTS,
    PLAYLISTS,
    GENRES,
}
