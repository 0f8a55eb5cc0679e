/*
 * Mutable Moshi model of a Last.fm track search response, nesting results, then trackmatches, then
 * a list of tracks with name, mbid and artist strings, where the list defaults to empty and every
 * other field to null.
 */
package com.pelvefen.music.rest.lastfm.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class LastFmTrackSearch {

    @Keep
    @JsonClass(generateAdapter = true)
    class Results {

        var trackmatches: TrackMatches? = null

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class TrackMatches {

        var track: List<Track> = emptyList()

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class Track {

        var name: String? = null

        var mbid: String? = null

        var artist: String? = null

    }

    var results: Results? = null

}
