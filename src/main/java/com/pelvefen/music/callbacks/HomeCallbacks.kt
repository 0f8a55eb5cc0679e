package com.pelvefen.music.callbacks

/** Told of a tap on a home section's header, by the section's id. */
interface HomeCallbacks {
    fun onSectionClick(section: Int)
}
