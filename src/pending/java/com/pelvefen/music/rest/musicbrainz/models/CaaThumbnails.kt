package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import unnamed.JsonClass
import unnamed.JsonName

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
    @JsonName(name = "250")
    val px250: String? = null,
    @JsonName(name = "500")
    val px500: String? = null,
    @JsonName(name = "1200")
    val px1200: String? = null,
)
