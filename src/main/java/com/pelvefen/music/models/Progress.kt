/*
 * Gives progress as a fraction clamped to 0..1. For example, 3 of 4 gives 0.75, and a total of 0
 * gives 0.
 */
package com.pelvefen.music.models

data class Progress(val progress: Int, val total: Int) {
    val fraction: Float
        get() {
            if (total <= 0) return 0f
            return (progress.toFloat() / total).coerceIn(0f, 1f)
        }
}
