package com.pelvefen.music.insets

// A view's margins as they were before any window insets were applied.
data class InsetValues(val left: Int, val top: Int, val right: Int, val bottom: Int)
