package unnamed

/** A timed word of a lyric line: its text, where it starts in the line's text, and its times in ms. */
class LyricWord(
    @JvmField val text: String,
    @JvmField val startIndex: Int,
    @JvmField val startTime: Int,
    @JvmField val endTime: Int,
) {
    fun endIndex(): Int = startIndex + text.length
}
