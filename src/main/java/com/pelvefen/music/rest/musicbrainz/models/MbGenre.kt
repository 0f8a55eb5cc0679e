/*
 * Holds one genre entry; name is required, while id and count may be absent.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbGenre(val id: String? = null, val name: String, val count: Int? = null)
