package com.pelvefen.music.models

/**
 * Position follows CutOff declaration order; a position outside entries throws.
 */
fun cutoffFromPosition(position: Int): CutOff = CutOff.entries[position]
