package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param px250 "250"
 * @param px500 "500"
 * @param px1200 "1200"
 */
@Keep
@JsonClass(generateAdapter = true)
data class CaaThumbnails(
    val small: String? = null,
    val large: String? = null,
    @Json(name = "250")
    val px250: String? = null,
    @Json(name = "500")
    val px500: String? = null,
    @Json(name = "1200")
    val px1200: String? = null,
)
