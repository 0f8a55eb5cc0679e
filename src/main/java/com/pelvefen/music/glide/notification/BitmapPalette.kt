package com.pelvefen.music.glide.notification

import android.graphics.Bitmap

/**
 * Used for storing bitmap and palette colors.
 */
data class BitmapPalette(
    var bitmap: Bitmap,
    var backgroundColor: Int,
    val primaryTextColor: Int, val secondaryTextColor: Int
)
