package unnamed

/** What a metadata search looks for: the artist and title typed in the tag editor, and the album if any. */
data class TagSeed(val artist: String, val title: String, val album: String?)
