package unnamed

/** A translation shown under a lyric line, as its own (possibly word-timed) line. */
class TranslationLine(
    @JvmField val text: CharSequence,
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val duration: Int,
    @JvmField val wordLines: List<List<LyricWord>>,
    @JvmField val wordSynced: Boolean,
)
