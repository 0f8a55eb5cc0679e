package unnamed

import android.util.SparseArray
import com.pelvefen.music.models.LyricLine

/**
 * Lyrics as the line-by-line view shows them: the lines, and the timed lines keyed by their start
 * (in start order). sequential: each line runs from its start to its last word, so several can
 * be current at once; otherwise a line lasts until the next one starts.
 */
class LyricsData(
    @JvmField val lines: List<LyricLine>,
    @JvmField val sequential: Boolean,
) {
    @JvmField
    val lineMap: SparseArray<LyricLine> = SparseArray<LyricLine>().apply {
        lines.filter { it.time >= 0 }.sortedBy { it.time }.forEach { put(it.time, it) }
    }

    /** Timed lyrics: there are lines, and every one has a start. */
    val isUsable: Boolean
        get() = lines.isNotEmpty() && lines.all { it.time >= 0 }
}
