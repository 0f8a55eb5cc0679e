/*
 * Moshi model for a Last.fm album response: the outer object holds one nullable Album, whose
 * nested Tags, Tag, Image and Wiki classes mirror the nested JSON objects. @Keep keeps these
 * classes and their members through code shrinking.
 */
package com.pelvefen.music.rest.lastfm.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class LastFmAlbum {
    var album: Album? = null

    @JsonClass(generateAdapter = true)
    @Keep
    class Album {
        @Keep
        class Tags {
            @Json(name = "tag")
            val tag: List<Tag>? = null
        }

        @Keep
        @JsonClass(generateAdapter = true)
        class Tag {
            @Json(name = "name")
            val name: String? = null

            @Json(name = "url")
            val url: String? = null
        }

        @Keep
        @JsonClass(generateAdapter = true)
        class Image {
            var size: String? = null

            /**
             * Maps the JSON key "#text", which is not a valid Kotlin identifier.
             */
            @Json(name = "#text")
            var text: String? = null
        }

        /**
         * Counts are held as strings, so callers must parse them before doing arithmetic.
         */
        var listeners: String? = null
        var playcount: String? = null

        /**
         * Starts as an empty list, so it is not null when the JSON has no image field.
         */
        var image: List<Image> = ArrayList()

        var name: String? = null
        val tags: Tags? = null
        var wiki: Wiki? = null

        @JsonClass(generateAdapter = true)
        @Keep
        class Wiki {
            @Json(name = "content")
            var content: String? = null

            @Json(name = "published")
            var published: String? = null
        }
    }
}
