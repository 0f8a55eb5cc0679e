/*
 * Holds one track's number and title, both optional; number is kept as a string.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbTrack(
    val number: String? = null,
    val title: String? = null,
)
