package com.pelvefen.music.rest.lastfm.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class LastFmTrackSearch {

    @Keep
    @JsonClass(generateAdapter = true)
    class Results {

        val trackmatches: TrackMatches? = null

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class TrackMatches {

        /**
         * Defaults to an empty list rather than null.
         */
        val track: List<Track> = emptyList()

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class Track {

        val name: String? = null

        val mbid: String? = null

        /**
         * Here artist is a plain string, not a nested object.
         */
        val artist: String? = null

    }

    val results: Results? = null

}
