package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import unnamed.JsonClass

/**
 * A response lacking releases decodes as an empty list, never null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class MusicBrainzReleaseSearchResponse(
    val releases: List<MbRelease> = emptyList(),
)
