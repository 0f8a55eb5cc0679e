package unnamed

import android.graphics.BlurMaskFilter

/**
 * The words of one row of a word-timed lyric line. Groups swept glyph by glyph (sweep) grow each
 * glyph up to scale as it lights, for duration ms, fading again delay ms after it lit, with the
 * glow filter.
 */
class WordGroup(
    @JvmField val words: ArrayList<WordSpan>,
    @JvmField val sweep: Boolean,
    @JvmField val scale: Double,
    @JvmField val delay: Double,
    @JvmField val duration: Double,
    @JvmField val charSpans: List<CharSpan>,
    @JvmField val midSpanIndex: Int,
    @JvmField val filter: BlurMaskFilter?,
)
