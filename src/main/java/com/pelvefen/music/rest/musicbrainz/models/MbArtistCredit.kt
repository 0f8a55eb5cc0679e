/*
 * One credit entry: a name, a join phrase and an artist, each optional and null by default.
 */
package com.pelvefen.music.rest.musicbrainz.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MbArtistCredit(
    val name: String? = null,
    val joinphrase: String? = null,
    val artist: MbArtist? = null,
)
