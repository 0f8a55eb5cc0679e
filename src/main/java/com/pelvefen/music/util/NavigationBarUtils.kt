package com.pelvefen.music.util

/** Helpers for the bottom sheets that slide over the navigation bar. */
object NavigationBarUtils {
    /** Where value lies between from and to, as a fraction (from gives 0, to gives 1). */
    @JvmStatic
    fun scale(value: Float, from: Float, to: Float): Float = (value - from) / (to - from)
}
