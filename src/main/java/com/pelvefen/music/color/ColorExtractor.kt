package com.pelvefen.music.color

/**
 * The main colours of an image, most prominent first, in the manner of the system's wallpaper
 * colours; secondary and tertiary are null when the image has fewer colours.
 */
class ColorExtractor(val primaryColor: Int, val secondaryColor: Int?, val tertiaryColor: Int?)
