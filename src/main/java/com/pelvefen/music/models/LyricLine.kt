package com.pelvefen.music.models

import android.text.Spannable

/**
 * A single line of lyrics.
 */
data class LyricLine(
    /**
     * The timestamp when this line starts.
     */
    var time: Int = -1,
    /**
     * The complete text content of the line.
     */
    var line: Spannable,
    /**
     * The individual words of the line.
     */
    val words: List<LyricWord> = emptyList(),
    /**
     * The vocalist of this line.
     */
    val voice: Int = 1,
    /**
     * An optional translation for this line.
     */
    val translation: CharSequence? = null,
    /**
     * Optional background vocal.
     */
    val background: BackgroundVocal? = null,
    /**
     * Optional line-level romanization.
     */
    val romanization: CharSequence? = null,
)
