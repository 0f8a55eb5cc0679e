/*
 * Mutable Moshi model of a Last.fm track info response: a track with a name, an mbid, an album
 * title and a list of top tags, where the tag list defaults to empty and every other field to
 * null.
 */
package com.pelvefen.music.rest.lastfm.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class LastFmTrackInfo {

    @Keep
    @JsonClass(generateAdapter = true)
    class Album {

        var title: String? = null

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class Tag {

        var name: String? = null

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class TopTags {

        var tag: List<Tag> = emptyList()

    }

    @Keep
    @JsonClass(generateAdapter = true)
    class Track {

        var name: String? = null

        var mbid: String? = null

        var album: Album? = null

        var toptags: TopTags? = null

    }

    var track: Track? = null

}
