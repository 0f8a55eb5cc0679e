package unnamed

/**
 * One glyph (grapheme cluster) of a swept word: its text range, left x and centre, its index in the
 * group, when it lights up (ms from the line's start), and the width and shift it gets while lit.
 */
class CharSpan(
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val x: Float,
    @JvmField val center: Float,
    @JvmField val index: Int,
) {
    @JvmField
    var startTime = 0.0

    @JvmField
    var weight = 0f

    @JvmField
    var shift = 0f
}
