package unnamed

/**
 * A parsed media-browser id. Ids have the form media:/<category>/[<key>/[<kind>/]].
 */
sealed class MediaId

/** media:/root/, the browse root. */
object RootMediaId : MediaId()

/** media:/songs/, every song. */
object SongsMediaId : MediaId()

/** media:/playlists/, the playlists. */
object LibraryMediaId : MediaId()

/** media:/albums/ or media:/genres/: the groups of one category. */
data class ListMediaId(val category: String) : MediaId()

/** media:/artists/ or media:/album_artists/: the artists, each with its albums. */
data class FlaggedListMediaId(val category: String) : MediaId()

/** media:/<category>/<key>/: the songs of one album, genre or playlist. */
data class KeyedMediaId(val key: String) : MediaId()

/** media:/<category>/<name>/<kind>/: for one artist, its albums or its songs. */
data class NestedMediaId(val first: String, val second: String, val third: String) : MediaId()
