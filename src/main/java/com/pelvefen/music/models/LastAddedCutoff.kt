package com.pelvefen.music.models

/**
 * Position follows CutOff declaration order; a position outside entries throws.
 */
fun cutoffFromPosition(position: Int): CutOff = CutOff.entries[position]

/**
 * The cut-off stored under storageKey; a key no cut-off has throws NoSuchElementException.
 */
fun cutOffFromStorageKey(storageKey: String): CutOff = CutOff.entries.first { it.storageKey == storageKey }
