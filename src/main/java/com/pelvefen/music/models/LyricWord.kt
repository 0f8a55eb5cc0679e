package com.pelvefen.music.models

/**
 * Represents a word with timing information
 */
data class LyricWord(
    val timestamp: Int,
    val word: String,
    val startIndex: Int,
    var endTime: Int = timestamp,
)
