package unnamed

import com.pelvefen.music.models.lyrics.SynchronizedLyricsLRC

/**
 * Lyrics as the player shows them: the text lines, and for synced lyrics each line's start time in
 * milliseconds (timestamps[i] belongs to lines[i]).
 */
class Lyrics(
    val lines: List<String>,
    val timestamps: List<Int>,
    val isSynced: Boolean,
) {
    /** The line playing at [position] ms: the last one that starts at or before it; null before the first. */
    fun lineIndexAt(position: Int): Int? {
        if (!isSynced) return null
        var index: Int? = null
        for (i in timestamps.indices) {
            if (timestamps[i] > position) break
            if (i < lines.size) index = i
        }
        return index
    }

    companion object {
        /** A text's lyrics: its LRC lines with their times, else its plain lines; null for no text. */
        @JvmStatic
        fun of(text: String?): Lyrics? {
            if (text.isNullOrBlank()) return null
            val parsed = com.pelvefen.music.models.lyrics.Lyrics.parse(null, text)
            if (parsed is SynchronizedLyricsLRC) return Lyrics(parsed.lines.values.toList(), parsed.lines.keys.toList(), true)
            return Lyrics(parsed.text!!.lines(), emptyList(), false)
        }
    }
}
