package com.pelvefen.music.click

/** Told of a tap on a section's "more" control. */
interface MoreClickListener {
    fun onMoreClick()
}
