package com.pelvefen.music.rest.lyrics.canarado.model

import androidx.annotation.Keep
import unnamed.f60

/**
 * code and failed are non-null primitives; absent keys fall back to 0 and false.
 */
@f60(generateAdapter = true)
@Keep
data class Status(
    val code: Int = 0,
    val message: String? = null,
    val failed: Boolean = false,
)
