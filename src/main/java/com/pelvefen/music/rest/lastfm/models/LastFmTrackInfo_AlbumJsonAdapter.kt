/*
 * Reads the album object inside a track info response into LastFmTrackInfo.Album, keeping only its
 * title string and skipping any other key.
 */
package com.pelvefen.music.rest.lastfm.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LastFmTrackInfo_AlbumJsonAdapter(moshi: Moshi) : JsonAdapter<LastFmTrackInfo.Album>() {

    private val options: Options = Options.of("title")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): LastFmTrackInfo.Album {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No presence flag is kept, so if title appears more than once the last value is
                // the one stored.
                0 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val result = LastFmTrackInfo.Album()
        // The title is assigned unconditionally, so a missing title writes null, which is also the
        // field's default; the outcome therefore matches the flagged pattern used elsewhere.
        result.title = title
        return result
    }

    override fun toJson(writer: JsonWriter, value: LastFmTrackInfo.Album?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.endObject()
    }

    /**
     * 43 = 21 + 21 for LastFmTrackInfo.Album + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LastFmTrackInfo.Album").append(')')
    }
}
