package unnamed

import com.pelvefen.music.models.Song

/** Orders of songs the app's lists share. */
object SongSorter {
    /** Album by album, each in disc and track order (reversed when not ascending). */
    @JvmStatic
    fun sort(songs: List<Song>, ascending: Boolean): List<Song> {
        val sorted = songs.sortedWith(
            compareBy<Song>({ it.albumName.lowercase() }, { it.albumArtist.lowercase() }, { it.discNumber }, { it.trackNumber }, { it.title.lowercase() })
        )
        return if (ascending) sorted else sorted.reversed()
    }

    /**
     * How near name comes to query, 0 to 100 (100 - edit distance in percent of the longer), case
     * ignored, with filter taken out of the name first.
     */
    @JvmStatic
    fun compare(name: String, query: String, filter: String, order: SortOrder): Int {
        val a = (if (filter.isEmpty()) name else name.replace(filter, "", true)).lowercase()
        val b = query.lowercase()
        val longer = maxOf(a.length, b.length)
        if (longer == 0) return 100
        var row = IntArray(b.length + 1) { it }
        for (i in a.indices) {
            val next = IntArray(b.length + 1).also { it[0] = i + 1 }
            for (j in b.indices) next[j + 1] = minOf(row[j + 1] + 1, next[j] + 1, row[j] + if (a[i] == b[j]) 0 else 1)
            row = next
        }
        return (longer - row[b.length]) * 100 / longer
    }
}

/** The order SongSorter.compare scores in. */
enum class SortOrder { DEFAULT }
