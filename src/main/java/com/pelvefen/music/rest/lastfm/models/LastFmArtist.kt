/*
 * Mutable Moshi model of a Last.fm artist response: an artist object holding listener and play
 * counts as strings plus a biography text, with every field nullable and null until set.
 */
package com.pelvefen.music.rest.lastfm.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class LastFmArtist {

    @Keep
    @JsonClass(generateAdapter = true)
    class Artist {

        @Keep
        @JsonClass(generateAdapter = true)
        class Stats {

            var listeners: String? = null

            var playcount: String? = null

        }

        @Keep
        @JsonClass(generateAdapter = true)
        class Bio {
            var content: String? = null
        }

        var stats: Stats? = null

        var bio: Bio? = null

    }

    var artist: Artist? = null

}
