package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonClass

/**
 * AutoEQ-shaped profile — parametric band filters plus a global preamp, with an
 * optional `source` and `form`.
 */
@JsonClass(generateAdapter = true)
data class AutoEqProfile(
    val label: String,
    val preampDb: Double,
    val filters: List<ParametricFilter>,
    val source: String? = null,
    val form: String? = null,
)
