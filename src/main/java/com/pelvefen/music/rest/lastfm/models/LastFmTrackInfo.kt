package com.pelvefen.music.rest.lastfm.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class LastFmTrackInfo {

    @Keep
    @JsonClass(generateAdapter = true)
    class Album {

        val title: String? = null

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class Tag {

        val name: String? = null

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class TopTags {

        /**
         * Defaults to an empty list rather than null, so it can be iterated without a null check.
         */
        val tag: List<Tag> = emptyList()

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class Track {

        val name: String? = null

        val mbid: String? = null

        val album: Album? = null

        val toptags: TopTags? = null

    }

    val track: Track? = null

}
