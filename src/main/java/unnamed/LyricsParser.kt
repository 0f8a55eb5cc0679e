package unnamed

/** Tells which kind of lyrics a text is. */
object LyricsParser {
    private val lineStamp = Regex("""^\s*\[\d{1,3}:\d{2}(?:[.:]\d{1,3})?]""")
    private val wordStamp = Regex("""<\d{1,3}:\d{2}(?:[.:]\d{1,3})?>""")

    /**
     * Empty text is EMPTY. A text with a line that starts with an LRC time tag is SYNCED, or
     * ENHANCED when it also carries word tags (<mm:ss.xx>); any other text is PLAIN_TEXT.
     */
    @JvmStatic
    fun parse(text: String): LyricsState {
        if (text.isEmpty()) return LyricsState.EMPTY
        val synced = text.lineSequence().any { lineStamp.containsMatchIn(it) }
        if (!synced) return LyricsState.PLAIN_TEXT
        return if (wordStamp.containsMatchIn(text)) LyricsState.ENHANCED else LyricsState.SYNCED
    }
}
