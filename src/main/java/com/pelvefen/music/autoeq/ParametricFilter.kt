package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonClass
import unnamed.FilterKind

/** One parametric filter band: its kind, centre frequency, gain and Q. */
@JsonClass(generateAdapter = true)
data class ParametricFilter(
    val kind: FilterKind,
    val freqHz: Double,
    val gainDb: Double,
    val q: Double,
)
