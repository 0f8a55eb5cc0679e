package com.pelvefen.music.color

/**
 * Colours for a gradient backdrop, each with how many pixels of the image it stands for.
 */
object GradientPalette {
    open class GradientColor(val color: Int, val population: Int)
}
