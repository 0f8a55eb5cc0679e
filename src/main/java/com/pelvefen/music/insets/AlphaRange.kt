package com.pelvefen.music.insets

/**
 * The value between [from] and [to] for [ratio] within start..end: [from] up to start, [to] from
 * end on, and in a straight line between.
 */
fun getAlpha(from: Float, to: Float, start: Float, end: Float, ratio: Float): Float = when {
    ratio <= start -> from
    ratio >= end -> to
    else -> from + (to - from) * (ratio - start) / (end - start)
}
