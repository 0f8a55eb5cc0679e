/*
 * Outcome of a lyrics request: a numeric code, an optional message and a failure flag.
 */
package com.pelvefen.music.rest.lyrics.canarado.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Status(
    val code: Int = 0,
    val message: String? = null,
    val failed: Boolean = false,
)
