package unnamed

/** How a lyric line is drawn: FLAT (dimmed, settled) or SWEEP (the current line, highlight sweeping). */
enum class LineStyle {
    FLAT,
    SWEEP,
}
