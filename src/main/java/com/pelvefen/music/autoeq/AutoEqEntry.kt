package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonClass

/**
 * One entry in the catalogue: a labelled measurement identified by its `source`,
 * `form` and `rig`, together with its preamp and parametric filters.
 */
@JsonClass(generateAdapter = true)
data class AutoEqEntry(
    val label: String,
    val source: String,
    val form: String,
    val rig: String,
    val preampDb: Double,
    val filters: List<ParametricFilter>,
)
