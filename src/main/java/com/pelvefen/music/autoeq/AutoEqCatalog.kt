package com.pelvefen.music.autoeq

import com.squareup.moshi.JsonClass

/**
 * Catalogue of AutoEQ entries, with its format version and optional generation metadata.
 */
@JsonClass(generateAdapter = true)
data class AutoEqCatalog(
    val version: Int,
    val generatedAt: String? = null,
    val source: String? = null,
    val profiles: List<AutoEqEntry>,
)
