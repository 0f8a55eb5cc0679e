package com.pelvefen.music.widget

/**
 * Sizes of the track background; ICON_SIZE is the side of its icon in dp.
 */
object TrackBackgroundView {
    const val ICON_SIZE = 48
}
