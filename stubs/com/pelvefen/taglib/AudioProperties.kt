// Stand-in for the TagLib binding's audio properties (native libtaglib, not loadable here).
package com.pelvefen.taglib

/** length in milliseconds, bitrate in kbit/s. */
class AudioProperties(
    val length: Long,
    val bitrate: Int,
    val sampleRate: Int,
    val channels: Int,
    val bitsPerSample: Int,
)
