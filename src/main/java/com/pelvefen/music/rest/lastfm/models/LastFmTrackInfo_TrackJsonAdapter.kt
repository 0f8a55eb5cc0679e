/*
 * Reads the track object of a track info response into LastFmTrackInfo.Track, decoding name and
 * mbid as strings and handing album and toptags to the Album and TopTags adapters from Moshi. The
 * keys may come in any order, and unknown ones are skipped. After endObject, every collected value
 * is assigned to a new Track, with null for any key that was absent.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackInfo_TrackJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo.Track>() {

    /**
     * Indices 0 to 3 follow this order and must stay aligned with the when branches.
     */
    private val options: Options = Options.of("name", "mbid", "album", "toptags")

    /**
     * This adapter is shared by name and mbid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val albumAdapter: JsonAdapter<LastFmTrackInfo.Album?> =
        moshi.adapter(LastFmTrackInfo.Album::class.java, emptySet(), "album")

    private val topTagsAdapter: JsonAdapter<LastFmTrackInfo.TopTags?> =
        moshi.adapter(LastFmTrackInfo.TopTags::class.java, emptySet(), "toptags")

    override fun fromJson(reader: JsonReader): LastFmTrackInfo.Track {
        var name: String? = null
        var mbid: String? = null
        var album: LastFmTrackInfo.Album? = null
        var toptags: LastFmTrackInfo.TopTags? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> mbid = stringAdapter.fromJson(reader)
                2 -> album = albumAdapter.fromJson(reader)
                // A null toptags value is stored without a check, unlike an explicit null tag list
                // inside it, which the TopTags adapter rejects.
                3 -> toptags = topTagsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmTrackInfo.Track()
        result.name = name
        result.mbid = mbid
        result.album = album
        result.toptags = toptags
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo.Track?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        // 43 = 21 + 21 for LastFmTrackInfo.Track + 1.
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo.Track").append(')')
    }
}
