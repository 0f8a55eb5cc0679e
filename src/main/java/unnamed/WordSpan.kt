package unnamed

/**
 * A timed word laid out in a lyric line: where it is drawn (x, baseline, width, visual row), its
 * glyphs when swept one by one, its sweep and lift-fade timing (ms), and where its highlight
 * starts on its row (lineLeft) and how far it carries (lift).
 */
class WordSpan(
    @JvmField val word: LyricWord,
    @JvmField val x: Float,
    @JvmField val baseline: Float,
    @JvmField val width: Float,
    @JvmField val chars: List<CharSpan>,
    @JvmField val lineIndex: Int,
    @JvmField val sweepDuration: Int,
    @JvmField val startOffset: Int,
    @JvmField val fadeDuration: Int,
    @JvmField val lastInGroup: Boolean,
    @JvmField val textLength: Int,
) {
    @JvmField
    var lineLeft = 0f

    @JvmField
    var lift = 0f
}
