package com.pelvefen.music.insets

// A view's padding as it was before any window insets were applied.
data class PaddingInsets(val left: Int, val top: Int, val right: Int, val bottom: Int)
