/*
 * Mutable holder for technical stream details; unknown text stays empty and unknown numbers stay
 * zero.
 */
package com.pelvefen.music.models.tag

data class AudioHeader(
    var format: String = "",
    var bitRate: String = "",
    var sampleRate: String = "",
    var channels: String = "",
    var bitsPerSample: Int = 0,
    var bitRateAsNumber: Long = 0L,
)
