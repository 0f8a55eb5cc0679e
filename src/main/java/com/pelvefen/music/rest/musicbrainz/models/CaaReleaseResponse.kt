/*
 * Wraps a JSON list of image entries, which defaults to an empty list when the key is absent.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CaaReleaseResponse(
    val images: List<CaaImage> = emptyList(),
)
