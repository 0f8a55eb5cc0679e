package unnamed

import com.pelvefen.music.models.Artist

/** Tests an artist. Kind 5: the artist has a name (the media browser lists no nameless artist). */
class ArtistPredicate(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = when (kind) {
        else -> (value as Artist).actualName.isNotEmpty()
    }
}
