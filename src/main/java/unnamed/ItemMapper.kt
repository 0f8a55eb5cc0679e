package unnamed

import com.pelvefen.music.models.Song

/** Maps a library item. Kind 17: a song to its folder (its path up to the file name). */
class ItemMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        else -> (item as Song).path.substringBeforeLast('/')
    }
}

/** Tests a value. Kind 7: true the first time each value comes, so a filter keeps distinct values. */
class ItemPredicate(private val kind: Int) : (Any?) -> Boolean {
    private val seen = HashSet<Any?>()

    override fun invoke(value: Any?): Boolean = when (kind) {
        else -> seen.add(value)
    }
}
