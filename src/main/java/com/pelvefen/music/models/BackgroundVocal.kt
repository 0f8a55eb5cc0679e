/*
 * Holds one timed background-vocal line with optional word timings, voice number, translation and
 * romanization.
 */
package com.pelvefen.music.models

data class BackgroundVocal(
    val startMs: Int,
    val endMs: Int,
    val text: CharSequence,
    val words: List<LyricWord> = emptyList(),
    val voice: Int = 1,
    val translation: CharSequence? = null,
    val romanization: CharSequence? = null
)
