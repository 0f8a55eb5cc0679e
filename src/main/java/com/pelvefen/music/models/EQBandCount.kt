/*
 * Lists EQ band counts, each with its stored string key, title resource and numeric band count.
 */
package com.pelvefen.music.models

import androidx.annotation.StringRes
import com.pelvefen.music.R

/**
 * How many frequency bands the EQ exposes: 10, 16, or 32.
 */
enum class EQBandCount(
    override val storageKey: String,
    @StringRes val titleRes: Int,
    val count: Int,
) : EnumKey {
    TEN(storageKey = "10", titleRes = R.string.gm, count = 10),
    SIXTEEN(storageKey = "16", titleRes = R.string.gn, count = 16),
    THIRTY_TWO(storageKey = "32", titleRes = R.string.go, count = 32);
}

/**
 * Maps a list position by declaration order, so 1 gives SIXTEEN; positions outside 0..2 throw.
 */
fun eqBandCountFromPosition(position: Int): EQBandCount = EQBandCount.entries[position]
