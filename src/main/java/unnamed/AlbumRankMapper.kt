package unnamed

import com.pelvefen.music.models.Artist

/**
 * Kind 2: orders artists by where their names stand in a requested list (ranks); names not in it
 * go last.
 */
class AlbumRankMapper(private val ranks: Map<String, Int>, private val kind: Int) : Comparator<Artist?> {
    override fun compare(a: Artist?, b: Artist?): Int =
        rank(a).compareTo(rank(b))

    private fun rank(artist: Artist?): Int = artist?.let { ranks[it.actualName] } ?: Int.MAX_VALUE
}
