package unnamed

/**
 * A playlist of the Playlist table, as search results list it.
 */
data class Playlist(val id: Int, val title: String)
