package unnamed

/**
 * One line of lyrics as the lyrics view lays it out: shown from startTime to endTime (ms); its
 * words' highlight runs from startOffset to duration (both ms in the song); lineEnd is when its
 * last word ends. wordLines holds the timed words per visual row when the lyrics time each word.
 */
class LyricLine(
    @JvmField val startTime: Int,
    @JvmField val endTime: Int,
    @JvmField val startOffset: Int,
    @JvmField val lineEnd: Int,
    @JvmField val text: CharSequence,
    @JvmField val duration: Int,
    @JvmField val wordLines: List<List<LyricWord>>,
    @JvmField val wordSynced: Boolean,
    @JvmField val translation: TranslationLine?,
    @JvmField val translationText: CharSequence?,
    @JvmField val romanText: CharSequence?,
) {
    /** The text colour key (2: a second voice, drawn end-aligned). */
    @JvmField
    var styleId: Int = 0

    /** Lines sung together (background vocals) share a group id above 0. */
    @JvmField
    var groupId: Int = 0

    /** All timed words, in order. */
    @JvmField
    val words: ArrayList<LyricWord> = ArrayList(wordLines.flatten())
}
