package unnamed

/** An album told apart by its name and its album artist. */
data class AlbumKey(val name: String, val albumArtist: String)
