package unnamed

/**
 * A laid-out set of lyrics, made off the main thread and applied to the lyrics view at once: the
 * style, the lines and their layouts, their cumulative tops (one more than lines), and the size
 * and text colour they were made for.
 */
class LyricsStateSnapshot(
    val layout: LyricStyle?,
    val dimOthers: Boolean,
    val sweepEnabled: Boolean,
    val lyricLines: List<LyricLine>,
    val animateScroll: Boolean,
    val lyricLineViews: List<LyricLineLayout>,
    val lineOffsets: DoubleArray,
    val extraGap: Double,
    val textTint: Int,
    val lastWidth: Int,
    val lastHeight: Int,
)
